/*
 * Injects at the head of class_1747.method_7712, works out the class_2680 state that would be
 * placed, and posts a PlayerPlaceBlockEvent with the player, method_8037, that state and
 * method_8041. Cancellation returns class_1269.field_5814 and skips the original method.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerPlaceBlockEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1747.class)
public abstract class PlayerPlaceBlockEventMixin {
   @Inject(method = "method_7712", at = @At("HEAD"), cancellable = true)
   private void gemini$placeBlock(class_1750 context, CallbackInfoReturnable<class_1269> cir) {
      class_1657 player = context.method_8036();
      // No event is posted when method_8036 gives no player or when field_9236 of the method_8045
      // world is true; the original method then runs unchanged.
      if (player == null || context.method_8045().field_9236) return;
      class_2680 state = ((class_1747)(Object)this).method_7711().method_9605(context);
      // If method_9605 gives null for this context, method_9564 on the same object supplies the
      // state, so listeners never receive a null state.
      if (state == null) state = ((class_1747)(Object)this).method_7711().method_9564();
      PlayerPlaceBlockEvent event = new PlayerPlaceBlockEvent(player, context.method_8037(), state, context.method_8041());
      GeminiEvents.post(event);
      if (event.isCanceled()) cir.setReturnValue(class_1269.field_5814);
   }
}

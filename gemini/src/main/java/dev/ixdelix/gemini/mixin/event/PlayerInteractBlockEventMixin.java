/*
 * Injects at the head of class_3225.method_14262 and posts a PlayerInteractBlockEvent carrying the
 * player, hand, held stack and hit result; the world argument is not passed on. Listeners run
 * before any of the original logic, and canceling makes the method return class_1269.field_5814 at
 * once.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerInteractBlockEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class PlayerInteractBlockEventMixin {
   @Inject(method = "method_14262", at = @At("HEAD"), cancellable = true)
   private void gemini$interactBlock(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult, CallbackInfoReturnable<class_1269> cir) {
      PlayerInteractBlockEvent event = new PlayerInteractBlockEvent(player, hand, stack, hitResult);
      GeminiEvents.post(event);
      // setReturnValue on a cancellable callback also stops method_14262 from running past this
      // point.
      if (event.isCanceled()) cir.setReturnValue(class_1269.field_5814);
   }
}

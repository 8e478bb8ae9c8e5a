/*
 * Injects at the head of class_3225.method_14256 and posts a PlayerUseItemEvent with the player,
 * hand and stack. A canceled event makes the method return class_1269.field_5814 before any
 * original code runs. The world argument is not handed to listeners, who see only what the event
 * carries.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerUseItemEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3225.class)
public abstract class PlayerUseItemEventMixin {
   @Inject(method = "method_14256", at = @At("HEAD"), cancellable = true)
   private void gemini$useItem(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
      PlayerUseItemEvent event = new PlayerUseItemEvent(player, hand, stack);
      GeminiEvents.post(event);
      if (event.isCanceled()) cir.setReturnValue(class_1269.field_5814);
   }
}

/*
 * Posts a PlayerItemCraftedEvent at the head of class_1734.method_7667, but only when field_9236
 * of the player's method_37908 world is false.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerItemCraftedEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1734;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1734.class)
public abstract class ResultSlotMixin {
   @Inject(method = "method_7667", at = @At("HEAD"))
   private void gemini$crafted(class_1657 player, class_1799 stack, CallbackInfo ci) {
      if (!player.method_37908().field_9236) {
         // The event gets both the live stack and a method_7972 copy taken before the original
         // method touches it.
         GeminiEvents.post(new PlayerItemCraftedEvent(player, stack, stack.method_7972()));
      }
   }
}

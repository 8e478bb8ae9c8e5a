/*
 * Targets the nested class class_1708$class_1711 by name and posts a PlayerBrewedPotionEvent with
 * the player and the stack at the head of method_7667.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.brewing.PlayerBrewedPotionEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_1708$class_1711")
public abstract class PlayerBrewedPotionEventMixin {

    /**
     * This fires before the target body, so listeners see the stack as it was passed in, and the
     * hook cannot stop the method.
     */
    @Inject(method = "method_7667", at = @At("HEAD"))
    private void gemini$playerBrewedPotion(class_1657 player, class_1799 itemStack, CallbackInfo callback) {
        GeminiEvents.post(new PlayerBrewedPotionEvent(player, itemStack));
    }
}

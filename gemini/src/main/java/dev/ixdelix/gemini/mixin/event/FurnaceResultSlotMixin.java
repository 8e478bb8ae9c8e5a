/*
 * Posts a PlayerItemSmeltedEvent with the player and stack at the head of class_1719.method_7667.
 * The event is not checked for cancellation, so the original method always continues.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerItemSmeltedEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1719;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1719.class)
public abstract class FurnaceResultSlotMixin {

    @Inject(method = "method_7667", at = @At("HEAD"))
    private void gemini$smelted(class_1657 player, class_1799 stack, CallbackInfo callback) {
        // The event is posted only when the player's method_37908().field_9236 is false; otherwise
        // nothing fires.
        if (!player.method_37908().field_9236) {
            GeminiEvents.post(new PlayerItemSmeltedEvent(player, stack));
        }
    }
}

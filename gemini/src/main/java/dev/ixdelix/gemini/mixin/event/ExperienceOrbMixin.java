/*
 * Posts a PlayerXpPickupEvent at the head of class_1303.method_5694, carrying the player argument,
 * the orb itself and the value of orb.method_5919(). Cancelling the event skips the original
 * method for that call.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerXpPickupEvent;

import net.minecraft.class_1303;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1303.class)
public abstract class ExperienceOrbMixin {

    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void gemini$xpPickup(class_1657 player, CallbackInfo callback) {
        class_1303 orb = (class_1303)(Object)this;
        // The third argument is read before any original logic runs, so it reflects the orb's
        // state at the moment of the call.
        PlayerXpPickupEvent event = new PlayerXpPickupEvent(player, orb, orb.method_5919());
        GeminiEvents.post(event);
        if (event.isCanceled()) callback.cancel();
    }
}

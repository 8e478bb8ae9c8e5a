/*
 * Posts a PlayerAttackEntityEvent at the head of method_7324 with the player and the target, and
 * stops the whole call if a listener cancels the event.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerAttackEntityEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerAttackEntityEventMixin {

    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void gemini$attackEntity(class_1297 target, CallbackInfo callback) {
        PlayerAttackEntityEvent event = new PlayerAttackEntityEvent((class_1657) (Object) this, target);

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // The target returns void, so cancel() alone ends it early and nothing after the head
            // runs.
            callback.cancel();
        }
    }
}

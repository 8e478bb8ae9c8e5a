/*
 * Redirects the method_7358(ZZ) call inside class_1657.method_5773 so that a
 * CanContinueSleepingEvent decides whether the call happens. The event's problem is
 * class_1658.field_7529 when method_8530 on the player's level is true, and null otherwise. The
 * call goes ahead with its original arguments only when mayContinueSleeping returns false.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.CanContinueSleepingEvent;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1657.class)
public abstract class CanContinueSleepingEventMixin {
    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7358(ZZ)V"))
    private void gemini$canContinueSleeping(class_1657 player, boolean wakeImmediately, boolean updateLevel) {
        CanContinueSleepingEvent event = new CanContinueSleepingEvent(player,
                player.method_37908().method_8530() ? class_1657.class_1658.field_7529 : null);
        GeminiEvents.post(event);
        if (!event.mayContinueSleeping()) {
            player.method_7358(wakeImmediately, updateLevel);
        }
    }
}

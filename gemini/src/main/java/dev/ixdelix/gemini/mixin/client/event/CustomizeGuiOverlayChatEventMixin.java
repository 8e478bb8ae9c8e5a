/*
 * Posts a CustomizeGuiOverlayEvent in phase CHAT at the start of method_55802 on class_329, and
 * skips the rest of that method when a listener cancels.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.CustomizeGuiOverlayEvent;

import java.util.ArrayList;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class CustomizeGuiOverlayChatEventMixin {
    @Inject(method = "method_55802", at = @At("HEAD"), cancellable = true)
    private void gemini$chatOverlay(
        final class_332 graphics,
        @SuppressWarnings("unused") final class_9779 deltaTracker,
        final CallbackInfo callback
    ) {
        // The chat phase has no line list of its own, so a fresh empty ArrayList is passed.
        // Anything listeners add to it is never read back by this hook.
        final CustomizeGuiOverlayEvent event = new CustomizeGuiOverlayEvent(
            graphics,
            new ArrayList<>(),
            CustomizeGuiOverlayEvent.Phase.CHAT
        );
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

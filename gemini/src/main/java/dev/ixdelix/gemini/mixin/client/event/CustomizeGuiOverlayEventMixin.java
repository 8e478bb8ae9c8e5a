/*
 * Posts a CustomizeGuiOverlayEvent in phase DEBUG_TEXT at the start of method_51745 on class_340,
 * and skips that method when a listener cancels.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.CustomizeGuiOverlayEvent;

import java.util.List;

import net.minecraft.class_332;
import net.minecraft.class_340;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_340.class)
public abstract class CustomizeGuiOverlayEventMixin {
    @Inject(method = "method_51745", at = @At("HEAD"), cancellable = true)
    private void gemini$debugOverlay(
        final class_332 graphics,
        final List<String> lines,
        @SuppressWarnings("unused") final boolean left,
        final CallbackInfo callback
    ) {
        // The method's own lines list is passed rather than a copy, so listener edits change what
        // method_51745 goes on to use when not canceled. The left flag is ignored, so the event
        // looks the same for either value.
        final CustomizeGuiOverlayEvent event = new CustomizeGuiOverlayEvent(
            graphics,
            lines,
            CustomizeGuiOverlayEvent.Phase.DEBUG_TEXT
        );
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

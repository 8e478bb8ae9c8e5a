/*
 * Posts a RenderGuiEvent before and after class_329.method_1753, which lets listeners draw with
 * the same graphics and delta tracker or, in the PRE phase, skip the whole method.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.RenderGuiEvent;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class RenderGuiEventMixin {
    @Inject(method = "method_1753", at = @At("HEAD"), cancellable = true)
    private void gemini$renderGuiPre(class_332 graphics, class_9779 deltaTracker, CallbackInfo callback) {
        RenderGuiEvent event = new RenderGuiEvent(graphics, deltaTracker, RenderGuiEvent.Phase.PRE);
        GeminiEvents.post(event);
        // Cancelling at HEAD returns before the original body runs, so the RETURN injection below
        // is never reached and no POST event is posted for that call.
        if (event.isCanceled()) {
            callback.cancel();
        }
    }

    @Inject(method = "method_1753", at = @At("RETURN"))
    private void gemini$renderGuiPost(class_332 graphics, class_9779 deltaTracker, CallbackInfo callback) {
        GeminiEvents.post(new RenderGuiEvent(graphics, deltaTracker, RenderGuiEvent.Phase.POST));
    }
}

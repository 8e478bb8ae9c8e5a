/*
 * Posts a ScreenEvent in phase OPENING at the start of method_1507 on class_310 for any non-null
 * next screen. When a listener cancels, the whole method_1507 call is cancelled.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.ScreenEvent;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftScreenEventMixin {
    @Shadow
    public class_437 field_1755;

    @Inject(method = "method_1507", at = @At("HEAD"), cancellable = true)
    private void gemini$setScreen(final class_437 next, final CallbackInfo callback) {
        final class_310 client = (class_310) (Object) this;
        // A null next posts nothing, so such a call always proceeds. The shadowed field_1755 is
        // not read by this hook.
        if (next != null) {
            final ScreenEvent opening = new ScreenEvent(
                client, next, null, 0, 0, 0.0F,
                ScreenEvent.Phase.OPENING
            );
            GeminiEvents.post(opening);
            if (opening.isCanceled()) {
                callback.cancel();
            }
        }
    }
}

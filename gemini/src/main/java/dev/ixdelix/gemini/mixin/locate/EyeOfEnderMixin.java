/*
 * Adds a per-eye locating flag, set and cleared by EnderEyeItemMixin through PendingEye, and skips
 * the whole method_5773 tick while the flag is set.
 */
package dev.ixdelix.gemini.mixin.locate;

import dev.ixdelix.gemini.locate.internal.PendingEye;

import net.minecraft.class_1672;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1672.class)
public abstract class EyeOfEnderMixin implements PendingEye {

    /**
     * Defaults to false, so eyes that never go through the async path tick normally.
     */
    @Unique
    private boolean gemini$locating;

    @Override
    public boolean gemini$isLocating() {
        return gemini$locating;
    }

    @Override
    public void gemini$setLocating(boolean locating) {
        gemini$locating = locating;
    }

    @Inject(method = "method_5773", at = @At("HEAD"), cancellable = true)
    private void gemini$pauseWhileLocating(CallbackInfo callback) {
        // stay frozen while the async search runs
        if (gemini$locating) {
            callback.cancel();
        }
    }
}

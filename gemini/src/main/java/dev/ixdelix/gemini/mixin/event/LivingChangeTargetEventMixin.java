/*
 * Posts a LivingChangeTargetEvent at the start of class_1308's method_5980 for the incoming
 * target, which may be null. Listeners can cancel the change outright or name a different target.
 * If they name a different target, the original call is cancelled and method_5980 is called again
 * with it.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingChangeTargetEvent;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingChangeTargetEvent} before a mob changes its combat target.
 */
@Mixin(class_1308.class)
public abstract class LivingChangeTargetEventMixin {

    /**
     * True only while this hook re-enters method_5980 with a replaced target. The nested call then
     * skips the event and runs unchanged instead of posting again and recursing.
     */
    @Unique
    private boolean gemini$applyingTarget;

    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void gemini$changeTarget(@Nullable class_1309 target, CallbackInfo callback) {
        if (gemini$applyingTarget) {
            return;
        }

        LivingChangeTargetEvent event = new LivingChangeTargetEvent((class_1308) (Object) this, target);
        GeminiEvents.post(event);

        if (event.isCanceled()) {
            callback.cancel();
            return;
        }

        // This is a reference comparison. A target left as passed lets the original call go on
        // untouched.
        if (event.getNewTarget() != target) {
            callback.cancel();
            gemini$applyingTarget = true;
            try {
                ((class_1308) (Object) this).method_5980(event.getNewTarget());
            } finally {
                gemini$applyingTarget = false;
            }
        }
    }
}

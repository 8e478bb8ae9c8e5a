/*
 * Cancels class_1538's method_6960 at its head when GeminiTweaks.isLightningSafe reports this bolt
 * as safe. The method is then skipped whatever extraIgnitions is, while other bolts run it
 * unchanged.
 */
package dev.ixdelix.gemini.mixin.tweak;

import dev.ixdelix.gemini.tweak.GeminiTweaks;

import net.minecraft.class_1538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Prevents safe lightning bolts from igniting blocks. */
@Mixin(class_1538.class)
public abstract class LightningBoltMixin {
    @Inject(method = "method_6960", at = @At("HEAD"), cancellable = true)
    private void gemini$cancelSafeLightningFire(int extraIgnitions, CallbackInfo callback) {
        // The cast through Object lets the mixin pass itself as the class_1538 it is applied to.
        if (GeminiTweaks.isLightningSafe((class_1538) (Object) this)) {
            callback.cancel();
        }
    }
}

/*
 * Runs at the start of class_1297's method_5775 and offers the single stack to
 * GeminiDropCapture.capture. When capture returns true the method returns null with its body
 * skipped, so no class_1542 is created. Otherwise the call runs unchanged.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.internal.GeminiDropCapture;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures direct living-entity drops while {@link LivingDropsEventMixin} owns a capture batch.
 */
@Mixin(class_1297.class)
public abstract class LivingDropsCaptureMixin {

    @Inject(method = "method_5775(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1542;", at = @At("HEAD"), cancellable = true)
    private void gemini$captureDeathDrop(class_1799 stack, CallbackInfoReturnable<class_1542> callback) {
        if (GeminiDropCapture.capture(stack)) {
            callback.setReturnValue(null);
        }
    }
}

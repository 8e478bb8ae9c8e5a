/*
 * Takes over method_41521 of class_2794: the cancellable HEAD injection sets a return value on
 * every path, so the original body never runs.
 */
package dev.ixdelix.gemini.mixin.locate;

import net.minecraft.class_2794;
import net.minecraft.class_3449;
import net.minecraft.class_5138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2794.class)
public abstract class AsyncStructureReferenceMixin {

    @Inject(method = "method_41521", at = @At("HEAD"), cancellable = true)
    private static void gemini$atomicReference(
            class_5138 structureManager,
            class_3449 start,
            CallbackInfoReturnable<Boolean> callback
    ) {
        // Locking on the start object makes this test-and-add one step for any threads working on
        // the same start, while threads on other starts are not blocked.
        synchronized (start) {
            // check and add the reference atomically under the start's lock
            if (!start.method_14979()) {
                callback.setReturnValue(false);
            } else {
                structureManager.method_39784(start);
                callback.setReturnValue(true);
            }
        }
    }
}

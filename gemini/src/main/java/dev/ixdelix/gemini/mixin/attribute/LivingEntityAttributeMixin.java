/*
 * Injects at every return point of class_1309's static method_26827. It hands the returned
 * class_5133 to GeminiAttributes.addLivingAttributes, so the additions land on the builder after
 * the method has produced it and before the caller receives it.
 */
package dev.ixdelix.gemini.mixin.attribute;

import dev.ixdelix.gemini.attribute.GeminiAttributes;

import net.minecraft.class_1309;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Delegates living-entity attribute registration to {@code GeminiAttributes}. */
@Mixin(class_1309.class)
public abstract class LivingEntityAttributeMixin {
    /**
     * The return value is only read, not replaced, so any change has to be made on that builder
     * object itself.
     */
    @Inject(method = "method_26827", at = @At("RETURN"))
    private static void gemini$addLivingAttributes(CallbackInfoReturnable<class_5132.class_5133> callback) {
        GeminiAttributes.addLivingAttributes(callback.getReturnValue());
    }
}

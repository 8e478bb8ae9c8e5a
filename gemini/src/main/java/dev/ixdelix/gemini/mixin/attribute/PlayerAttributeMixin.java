/*
 * Injects at every return point of class_1657's static method_26956. It passes the returned
 * class_5133 to GeminiAttributes.addPlayerAttributes, so additions apply to the finished builder
 * before its caller sees it.
 */
package dev.ixdelix.gemini.mixin.attribute;

import dev.ixdelix.gemini.attribute.GeminiAttributes;

import net.minecraft.class_1657;
import net.minecraft.class_5132;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Delegates player attribute registration to {@code GeminiAttributes}. */
@Mixin(class_1657.class)
public abstract class PlayerAttributeMixin {
    /**
     * The callback never replaces the return value; it only hands the same builder object onward.
     */
    @Inject(method = "method_26956", at = @At("RETURN"))
    private static void gemini$addPlayerAttributes(CallbackInfoReturnable<class_5132.class_5133> callback) {
        GeminiAttributes.addPlayerAttributes(callback.getReturnValue());
    }
}

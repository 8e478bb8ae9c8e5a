/*
 * At the head of class_1665's method_7446, asks GeminiTweaks for the arrow's despawn factor and
 * adds factor minus one to the shadowed field_7578.
 */
package dev.ixdelix.gemini.mixin.tweak;

import dev.ixdelix.gemini.tweak.GeminiTweaks;

import net.minecraft.class_1665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Ages arrows faster according to their despawn factor. */
@Mixin(class_1665.class)
public abstract class AbstractArrowMixin {
    @Shadow
    private int field_7578;

    @Inject(method = "method_7446", at = @At("HEAD"))
    private void gemini$applyFastDespawn(CallbackInfo callback) {
        int factor = GeminiTweaks.getArrowDespawnFactor((class_1665) (Object) this);
        // Example: factor 3 adds 2 on every call; a factor of 1 or lower, including 0 and negative
        // values, leaves field_7578 untouched.
        if (factor > 1) {
            field_7578 += factor - 1;
        }
    }
}

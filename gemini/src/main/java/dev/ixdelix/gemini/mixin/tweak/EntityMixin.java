/*
 * Cancels class_1297's method_5800 at its head whenever GeminiTweaks.isLightningSafe reports the
 * bolt argument as safe. None of that method's body then runs for such bolts, while every other
 * bolt reaches the method unchanged.
 */
package dev.ixdelix.gemini.mixin.tweak;

import dev.ixdelix.gemini.tweak.GeminiTweaks;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Skips the entity-side effects of a lightning hit from a safe bolt. */
@Mixin(class_1297.class)
public abstract class EntityMixin {
    @Inject(method = "method_5800", at = @At("HEAD"), cancellable = true)
    private void gemini$cancelSafeLightningDamage(class_3218 level, class_1538 bolt, CallbackInfo callback) {
        // The decision depends only on the bolt; the level argument is not consulted.
        if (GeminiTweaks.isLightningSafe(bolt)) {
            callback.cancel();
        }
    }
}

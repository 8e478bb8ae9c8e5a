/*
 * Posts BlockGrowFeatureEvent at the start of the static class_1752.method_7720 and makes the
 * method return false at once when a listener cancels it. The event carries the class_3218 level,
 * the position and the state read there with method_8320, with null as its third argument.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.BlockGrowFeatureEvent;

import net.minecraft.class_1752;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1752.class)
public abstract class BlockGrowFeatureEventMixin {
    @Inject(method = "method_7720", at = @At("HEAD"), cancellable = true)
    private static void gemini$growFeature(class_1799 stack, class_1937 level, class_2338 pos, CallbackInfoReturnable<Boolean> callback) {
        // The hook only acts when field_9236 is false and the level is a class_3218. Otherwise it
        // posts no event and the method continues untouched.
        if (!(!level.field_9236 && level instanceof class_3218 serverLevel)) {
            return;
        }
        BlockGrowFeatureEvent event = new BlockGrowFeatureEvent(serverLevel, pos, null, level.method_8320(pos));
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(false);
        }
    }
}

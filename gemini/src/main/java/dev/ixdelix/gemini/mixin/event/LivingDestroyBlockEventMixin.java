/*
 * Inspects the result of class_1382's method_6296 at each return. When it is true, a
 * LivingDestroyBlockEvent is posted with the shadowed field_6589, the position and the state the
 * level reports at that position. A cancelled event turns the result into false; false results
 * pass through without any event.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingDestroyBlockEvent;

import net.minecraft.class_1308;
import net.minecraft.class_1382;
import net.minecraft.class_2338;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link LivingDestroyBlockEvent} before goal-driven block destruction succeeds.
 */
@Mixin(class_1382.class)
public abstract class LivingDestroyBlockEventMixin {

    /**
     * This field belongs to the target class and is read only to name the mob in the event.
     */
    @Shadow @Final private class_1308 field_6589;

    @Inject(method = "method_6296", at = @At("RETURN"), cancellable = true)
    private void gemini$livingDestroyBlock(class_4538 level, class_2338 pos, CallbackInfoReturnable<Boolean> callback) {
        if (!callback.getReturnValue()) {
            return;
        }

        LivingDestroyBlockEvent event = new LivingDestroyBlockEvent(field_6589, pos, level.method_8320(pos));
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(false);
        }
    }
}

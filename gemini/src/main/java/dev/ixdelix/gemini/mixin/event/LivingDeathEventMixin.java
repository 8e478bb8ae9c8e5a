/*
 * Posts a LivingDeathEvent with the entity and the source at the start of class_1309's
 * method_6078. When the event is cancelled the method body is skipped, and an entity whose
 * method_6032 reads 0 or less is first given method_6033(1.0f).
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingDeathEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingDeathEvent} and allows cancellation before vanilla death handling runs.
 */
@Mixin(class_1309.class)
public abstract class LivingDeathEventMixin {

    @Inject(method = "method_6078", at = @At("HEAD"), cancellable = true)
    private void gemini$livingDeath(class_1282 source, CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        LivingDeathEvent event = new LivingDeathEvent(entity, source);
        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // Only values of 0 or below are raised. For example, 0.0 and -3.5 become 1.0, while
            // 2.0 is left as it is.
            if (entity.method_6032() <= 0.0f) {
                entity.method_6033(1.0f);
            }
            callback.cancel();
        }
    }
}

/*
 * Posts a LivingAttackEvent with the entity, the source and the amount at the start of
 * class_1309's method_5643. A cancelled event makes method_5643 return false immediately, so none
 * of its body runs. The amount is never read back, so listeners can cancel the attack but cannot
 * change it.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingAttackEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link LivingAttackEvent}, allowing an attack to be cancelled before it deals damage.
 */
@Mixin(class_1309.class)
public abstract class LivingAttackEventMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void gemini$livingAttack(class_1282 source, float amount, CallbackInfoReturnable<Boolean> callback) {
        LivingAttackEvent event = new LivingAttackEvent((class_1309) (Object) this, source, amount);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(false);
        }
    }
}

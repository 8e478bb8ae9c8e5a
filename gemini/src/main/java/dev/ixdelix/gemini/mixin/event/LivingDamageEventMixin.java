/*
 * Wraps class_1309's method_6074 with PRE and POST LivingDamageEvents. Just before the body calls
 * method_6067, PRE is posted with the incoming amount as both original and new damage. Its new
 * damage then replaces the float argument for the rest of the method. At RETURN, POST reports the
 * original amount and PRE's result, and the stored PRE event is cleared.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingDamageEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingDamageEvent} around applying damage to a living entity.
 */
@Mixin(class_1309.class)
public abstract class LivingDamageEventMixin {

    /**
     * Holds PRE between the two hooks of one call. It stays null when execution returns before the
     * method_6067 call, and in that case no POST is posted.
     */
    @Unique private LivingDamageEvent gemini$damagePreEvent;

    /**
     * Shift BEFORE places the hook immediately ahead of the method_6067 invocation, so code before
     * that point still sees the unmodified amount.
     */
    @ModifyVariable(
            method = "method_6074",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1309;method_6067()F",
                     shift = At.Shift.BEFORE),
            argsOnly = true,
            ordinal = 0
    )
    private float gemini$livingDamagePre(float amount, class_1282 source) {
        gemini$damagePreEvent = new LivingDamageEvent(
                (class_1309) (Object) this, source, amount, amount,
                LivingDamageEvent.Phase.PRE);
        GeminiEvents.post(gemini$damagePreEvent);
        return gemini$damagePreEvent.getNewDamage();
    }

    @Inject(method = "method_6074", at = @At("RETURN"))
    private void gemini$livingDamagePost(class_1282 source, float amount, CallbackInfo callback) {
        if (gemini$damagePreEvent != null) {
            // Both values come from the stored PRE event. For example, when PRE changes 6.0 to
            // 4.0, POST reports 6.0 and 4.0.
            LivingDamageEvent post = new LivingDamageEvent(
                    (class_1309) (Object) this, source,
                    gemini$damagePreEvent.getOriginalAmount(),
                    gemini$damagePreEvent.getNewDamage(),
                    LivingDamageEvent.Phase.POST);
            GeminiEvents.post(post);
        }
        gemini$damagePreEvent = null;
    }
}

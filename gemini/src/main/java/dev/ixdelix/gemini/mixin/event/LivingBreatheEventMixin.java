/*
 * Replaces the two air-step calls inside class_1309's method_5670 with values taken from one
 * LivingBreatheEvent per call. Whichever redirect runs first builds the event: it computes
 * canBreathe and the amounts the real method_6130 and method_6064 would remove or add, posts the
 * event, and caches it in a field. A later redirect in the same call reuses that event instead of
 * posting again. The RETURN hook clears the cache, so the next call of method_5670 posts a fresh
 * event.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingBreatheEvent;

import net.minecraft.class_1292;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3486;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link LivingBreatheEvent}, allowing underwater breathing to be intercepted.
 */
@Mixin(class_1309.class)
public abstract class LivingBreatheEventMixin {

    /**
     * Shared by both redirects during one method_5670 call and reset to null at its RETURN.
     */
    @Unique
    private LivingBreatheEvent gemini$breatheEvent;

    @Shadow
    protected abstract int method_6130(int currentAir);

    @Shadow
    protected abstract int method_6064(int currentAir);

    /**
     * Instead of calling method_6130, this subtracts the listener's consume amount. For example,
     * currentAir 300 with a consume amount of 1 returns 299.
     */
    @Redirect(
            method = "method_5670",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6130(I)I"
            )
    )
    private int gemini$consumeAir(class_1309 entity, int currentAir) {
        LivingBreatheEvent event = gemini$breathe(currentAir);
        return currentAir - event.getConsumeAirAmount();
    }

    /**
     * Adds the listener's refill amount and caps the result at method_5748. For example, with
     * currentAir 295 and a cap of 300, a refill of 4 gives 299 and a refill of 10 gives 300.
     */
    @Redirect(
            method = "method_5670",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6064(I)I"
            )
    )
    private int gemini$refillAir(class_1309 entity, int currentAir) {
        LivingBreatheEvent event = gemini$breathe(currentAir);
        return Math.min(currentAir + event.getRefillAirAmount(), entity.method_5748());
    }

    @Inject(method = "method_5670", at = @At("RETURN"))
    private void gemini$clearBreatheEvent(CallbackInfo callback) {
        gemini$breatheEvent = null;
    }

    @Unique
    private LivingBreatheEvent gemini$breathe(int currentAir) {
        // A cached event means this method_5670 call has already posted one, so the second
        // redirect reuses it and listeners fire once.
        if (gemini$breatheEvent != null) {
            return gemini$breatheEvent;
        }

        class_1309 entity = (class_1309) (Object) this;
        // inWater needs method_5777 with field_15517 to be true, and the block at the position
        // built from method_23317, method_23320 and method_23321 must not be field_10422.
        boolean inWater = entity.method_5777(class_3486.field_15517)
                && !entity.method_37908().method_8320(
                        class_2338.method_49637(entity.method_23317(), entity.method_23320(), entity.method_23321())
                ).method_27852(class_2246.field_10422);
        // canBreathe holds when the entity is out of water, or when method_6094, method_5574 or a
        // player's field_7480 is true. It is only handed to listeners; the redirects read just the
        // two amounts.
        boolean canBreathe = !inWater
                || entity.method_6094()
                || class_1292.method_5574(entity)
                || (entity instanceof class_1657 player && player.method_31549().field_7480);

        // The shadowed methods are called here, outside the redirected call sites, only to measure
        // their effect, with each difference clamped at 0. For example, 300 becoming 299 gives
        // consume 1, and a method_6064 result below currentAir gives refill 0.
        int consumeAir = Math.max(0, currentAir - this.method_6130(currentAir));
        int refillAir = Math.max(0, this.method_6064(currentAir) - currentAir);

        gemini$breatheEvent = new LivingBreatheEvent(entity, canBreathe, consumeAir, refillAir);
        GeminiEvents.post(gemini$breatheEvent);
        return gemini$breatheEvent;
    }
}

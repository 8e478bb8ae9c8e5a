/*
 * Lets listeners override the boolean that method_6049 is about to return: a
 * MobEffectApplicableEvent is posted at every return, and its result decides whether the computed
 * answer is kept or forced.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.EventResult;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.effect.MobEffectApplicableEvent;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class MobEffectApplicableEventMixin {

    @Inject(method = "method_6049", at = @At("RETURN"), cancellable = true)
    private void gemini$effectApplicable(class_1293 effect, CallbackInfoReturnable<Boolean> callback) {
        MobEffectApplicableEvent event = new MobEffectApplicableEvent((class_1309) (Object) this, effect);

        GeminiEvents.post(event);

        // DEFAULT leaves the computed value untouched. Otherwise ALLOW forces true and any other
        // result forces false.
        if (event.getResult() != EventResult.DEFAULT) {
            callback.setReturnValue(event.getResult() == EventResult.ALLOW);
        }
    }
}

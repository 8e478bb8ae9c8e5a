/*
 * Wraps method_37222 with a hook at its head and another at its return, so that a
 * MobEffectAddedEvent is posted only when that call returns true. The head hook stores the effect
 * the entity already holds under the new effect's method_5579 key. The return hook passes that
 * stored effect to the event as the previous one and then clears it. Both hooks therefore have to
 * run as a pair on the same instance.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.effect.MobEffectAddedEvent;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class MobEffectAddedEventMixin {

    /**
     * Set in the head hook and reset to null in the return hook, so a value never lasts beyond one
     * call.
     */
    @Unique
    private class_1293 gemini$previousEffect;

    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("HEAD"))
    private void gemini$captureEffect(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> callback) {
        // This is read before the target body runs, so it is the effect held before the new one
        // can replace it.
        gemini$previousEffect = ((class_1309) (Object) this).method_6112(effect.method_5579());
    }

    @Inject(method = "method_37222(Lnet/minecraft/class_1293;Lnet/minecraft/class_1297;)Z", at = @At("RETURN"))
    private void gemini$effectAdded(class_1293 effect, class_1297 source, CallbackInfoReturnable<Boolean> callback) {
        if (callback.getReturnValue()) {
            GeminiEvents.post(new MobEffectAddedEvent((class_1309) (Object) this, effect, gemini$previousEffect, source));
        }
        // Cleared even when nothing was posted, so a stale previous effect cannot reach a later
        // call.
        gemini$previousEffect = null;
    }
}

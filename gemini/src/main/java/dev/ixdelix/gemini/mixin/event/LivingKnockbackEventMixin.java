/*
 * Posts a LivingKnockbackEvent with the strength and both ratios at the start of method_6005, and
 * skips the whole method when a listener cancels it. Only the cancellation is read back from the
 * event; the arguments go on to the method unchanged.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingKnockbackEvent;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingKnockbackEventMixin {
	@Inject(method = "method_6005", at = @At("HEAD"), cancellable = true)
	private void gemini$livingKnockback(double strength, double ratioX, double ratioZ, CallbackInfo ci) {
		LivingKnockbackEvent event = new LivingKnockbackEvent((class_1309) (Object) this, strength, ratioX, ratioZ);
		GeminiEvents.post(event);

		if (event.isCanceled()) {
			ci.cancel();
		}
	}
}

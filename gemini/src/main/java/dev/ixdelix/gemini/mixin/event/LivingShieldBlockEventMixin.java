/*
 * Lets a LivingShieldBlockEvent decide whether method_5643 treats the hit as blocked and how much
 * method_6056 receives. The head handler computes the real method_6061 answer once and posts the
 * event; the two redirects then read that event in place of the original calls, and the return
 * handler clears it. All four handlers share gemini$shieldBlockEvent, so the head handler must run
 * before the redirected calls in the same invocation.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingShieldBlockEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingShieldBlockEventMixin {
	/**
	 * Event of the current method_5643 call, or null when the amount was not positive.
	 */
	@Unique
	private LivingShieldBlockEvent gemini$shieldBlockEvent;

	/**
	 * Shadowed so the shield-damage redirect can make the real call on this instance.
	 */
	@Shadow
	protected abstract void method_6056(float damageAmount);

	@Inject(method = "method_5643", at = @At("HEAD"))
	private void gemini$postShieldBlock(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		// Amounts of 0.0F or below post nothing; the redirects then report no block and pass the
		// original shield damage through.
		if (amount <= 0.0F) {
			this.gemini$shieldBlockEvent = null;
			return;
		}

		class_1309 entity = (class_1309) (Object) this;
		// Called directly here rather than through the redirect, so listeners receive the real
		// answer as originalBlocked.
		boolean originalBlocked = entity.method_6061(source);
		this.gemini$shieldBlockEvent = new LivingShieldBlockEvent(entity, source, amount, originalBlocked);
		GeminiEvents.post(this.gemini$shieldBlockEvent);
	}

	@Redirect(method = "method_5643", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6061(Lnet/minecraft/class_1282;)Z"))
	private boolean gemini$useBlockedResult(class_1309 entity, class_1282 source) {
		LivingShieldBlockEvent event = this.gemini$shieldBlockEvent;
		// A null or canceled event counts as not blocked; the original method_6061 is never
		// reached through this redirect.
		return event != null && !event.isCanceled() && event.getBlocked();
	}

	@Redirect(method = "method_5643", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6056(F)V"))
	private void gemini$damageShield(class_1309 entity, float damageAmount) {
		LivingShieldBlockEvent event = this.gemini$shieldBlockEvent;
		// Without an event the original amount is used; otherwise the listener's getShieldDamage
		// replaces it.
		this.method_6056(event == null ? damageAmount : event.getShieldDamage());
	}

	@Inject(method = "method_5643", at = @At("RETURN"))
	private void gemini$clearShieldEvent(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		this.gemini$shieldBlockEvent = null;
	}
}

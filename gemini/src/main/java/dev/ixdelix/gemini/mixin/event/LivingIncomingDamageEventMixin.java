/*
 * Posts a LivingIncomingDamageEvent at the start of method_5643 and applies its result twice: the
 * amount argument is replaced by the listener's value, and a canceled event also forces the method
 * to return false. The two handlers share the event through gemini$incomingDamageEvent, which is
 * set at the head, read at the return and cleared in both places.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingIncomingDamageEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_8103;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingIncomingDamageEventMixin {
	/**
	 * Holds the event of the current method_5643 call; null when no event was posted for it.
	 */
	@Unique
	private LivingIncomingDamageEvent gemini$incomingDamageEvent;

	@ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float gemini$incomingDamage(float amount, class_1282 source) {
		class_1309 entity = (class_1309) (Object) this;
		// Reset first so an event left from an earlier call cannot make the return handler report
		// a cancellation for this one.
		this.gemini$incomingDamageEvent = null;

		// When any of these checks holds, no event is posted, the amount passes through unchanged
		// and the field stays null, so the return handler leaves the result alone.
		if (entity.method_5679(source) || entity.method_37908().field_9236 || entity.method_29504()
			|| source.method_48789(class_8103.field_42246) && entity.method_6059(class_1294.field_5918)) {
			return amount;
		}

		this.gemini$incomingDamageEvent = new LivingIncomingDamageEvent(entity, source, amount);
		GeminiEvents.post(this.gemini$incomingDamageEvent);
		// A canceled event gives 0.0F here; the return handler adds the false result.
		return this.gemini$incomingDamageEvent.isCanceled() ? 0.0F : this.gemini$incomingDamageEvent.getAmount();
	}

	@Inject(method = "method_5643", at = @At("RETURN"), cancellable = true)
	private void gemini$applyIncomingDamageCancellation(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
		if (this.gemini$incomingDamageEvent != null && this.gemini$incomingDamageEvent.isCanceled()) {
			// Overrides whatever the body computed from the 0.0F amount.
			cir.setReturnValue(false);
		}

		this.gemini$incomingDamageEvent = null;
	}
}

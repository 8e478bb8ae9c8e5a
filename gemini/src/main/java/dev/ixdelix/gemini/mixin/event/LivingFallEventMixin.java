/*
 * Posts one LivingFallEvent at the start of method_5747 and feeds its results back in. A canceled
 * event makes the method return false, and the event's distance and damage multiplier replace the
 * two float arguments. Three head handlers share the event through gemini$fallEvent, so whichever
 * runs first posts it and the others reuse it. The field is cleared on return or on cancellation.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingFallEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingFallEventMixin {
	/**
	 * Event of the fall now in progress; null outside method_5747.
	 */
	@Unique
	private LivingFallEvent gemini$fallEvent;

	@Inject(method = "method_5747", at = @At("HEAD"), cancellable = true)
	private void gemini$fall(float fallDistance, float damageMultiplier, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
		LivingFallEvent event = gemini$postFall(fallDistance, damageMultiplier);

		if (event.isCanceled()) {
			// Cleared here because a cancellation returns before the method's own return points,
			// so gemini$clearFallEvent would not run.
			this.gemini$fallEvent = null;
			cir.setReturnValue(false);
		}
	}

	/**
	 * Replaces the first float argument; the second is received too, so this handler can post the
	 * event itself if it runs first.
	 */
	@ModifyVariable(method = "method_5747", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float gemini$distance(float distance, float damageMultiplier) {
		return gemini$postFall(distance, damageMultiplier).getDistance();
	}

	/**
	 * Replaces the second float argument with the event's multiplier, taking the distance along
	 * for the same reason.
	 */
	@ModifyVariable(method = "method_5747", at = @At("HEAD"), argsOnly = true, ordinal = 1)
	private float gemini$damageMultiplier(float damageMultiplier, float distance) {
		return gemini$postFall(distance, damageMultiplier).getDamageMultiplier();
	}

	// The event is shared by the head injectors of one fall only
	@Inject(method = "method_5747", at = @At("RETURN"))
	private void gemini$clearFallEvent(float fallDistance, float damageMultiplier, class_1282 source, CallbackInfoReturnable<Boolean> cir) {
		this.gemini$fallEvent = null;
	}

	/**
	 * Creates and posts the event only when none is pending, so listeners run once per call of
	 * method_5747 even though three head handlers ask for it.
	 */
	@Unique
	private LivingFallEvent gemini$postFall(float distance, float damageMultiplier) {
		if (this.gemini$fallEvent == null) {
			this.gemini$fallEvent = new LivingFallEvent((class_1309) (Object) this, distance, damageMultiplier);
			GeminiEvents.post(this.gemini$fallEvent);
		}

		return this.gemini$fallEvent;
	}
}

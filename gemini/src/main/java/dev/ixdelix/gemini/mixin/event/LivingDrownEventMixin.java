/*
 * Lets listeners of a LivingDrownEvent control the particle and damage calls inside method_5670 of
 * class_1309. One event is posted lazily per pass and shared by two redirects: the bubble
 * redirect, which is hit repeatedly and counts its calls, and the damage redirect at the third
 * method_5643 call, which reads the final values. The damage redirect then resets both fields so
 * the next pass posts a fresh event.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingDrownEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1309.class)
public abstract class LivingDrownEventMixin {
	/**
	 * Event of the current pass; null until the first redirect in a pass asks for it, and set back
	 * to null by gemini$drown.
	 */
	@Unique
	private LivingDrownEvent gemini$drownEvent;

	/**
	 * Number of bubble calls seen since the last reset, counted whether or not a particle was
	 * spawned.
	 */
	@Unique
	private int gemini$bubbleIndex;

	@Redirect(method = "method_5670",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8406(Lnet/minecraft/class_2394;DDDDDD)V", ordinal = 0))
	private void gemini$drowningBubble(class_1937 level, class_2394 particle, double x, double y, double z,
		double velocityX, double velocityY, double velocityZ) {
		class_1309 entity = (class_1309) (Object) this;

		LivingDrownEvent event = this.gemini$ensureDrownEvent(entity);

		if (!event.isCanceled() && event.isDrowning()) {
			// Keeps a particle only while the index is below the listener's bubble count, capped
			// at 8; with a count of 3, calls 0 to 2 spawn and the rest are dropped.
			if (this.gemini$bubbleIndex < Math.min(event.getBubbleCount(), 8)) {
				level.method_8406(particle, x, y, z, velocityX, velocityY, velocityZ);
			}
			if (this.gemini$bubbleIndex == 7 && event.getBubbleCount() > 8) {
				// Spawn the extra bubbles beyond the vanilla eight on the last vanilla bubble call
				for (int i = 8; i < event.getBubbleCount(); ++i) {
					level.method_8406(class_2398.field_11247, entity.method_23317() + entity.method_59922().method_43058() - entity.method_59922().method_43058(), entity.method_23318() + entity.method_59922().method_43058() - entity.method_59922().method_43058(), entity.method_23321() + entity.method_59922().method_43058() - entity.method_59922().method_43058(), velocityX, velocityY, velocityZ);
				}
			}

			this.gemini$bubbleIndex++;
		}
		else {
			// Counted even when suppressed, so the index stays in step with the calls method_5670
			// makes.
			this.gemini$bubbleIndex++;
		}
	}

	/**
	 * Replaces the third method_5643 call in method_5670; its return value is what method_5670
	 * sees.
	 */
	@Redirect(method = "method_5670",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5643(Lnet/minecraft/class_1282;F)Z", ordinal = 2))
	private boolean gemini$drown(class_1309 entity, class_1282 source, float amount) {
		LivingDrownEvent event = this.gemini$ensureDrownEvent(entity);
		// Damage is applied only if the event stands, still reports drowning and asks for a
		// positive amount; otherwise false is returned without calling method_5643.
		boolean damaged = !event.isCanceled() && event.isDrowning() && event.getDamageAmount() > 0.0F;
		float damageAmount = event.getDamageAmount();

		// Cleared before the call so a fresh event is built for the next pass.
		this.gemini$drownEvent = null;
		this.gemini$bubbleIndex = 0;

		return damaged && entity.method_5643(source, damageAmount);
	}

	/**
	 * Builds and posts the event on first use in a pass, with the fixed arguments true, 2.0F and 8
	 * plus the entity's method_5669 value, so listeners run once per pass no matter which redirect
	 * asks first.
	 */
	@Unique
	private LivingDrownEvent gemini$ensureDrownEvent(class_1309 entity) {
		if (this.gemini$drownEvent == null) {
			this.gemini$drownEvent = new LivingDrownEvent(entity, true, 2.0F, 8, entity.method_5669());
			GeminiEvents.post(this.gemini$drownEvent);
		}

		return this.gemini$drownEvent;
	}
}

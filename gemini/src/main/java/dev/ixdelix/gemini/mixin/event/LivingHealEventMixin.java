/*
 * Replaces the amount argument of method_6025 at its start with the value from a posted
 * LivingHealEvent. A canceled event turns the amount into 0.0F; the rest of method_6025 still runs
 * with that value.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingHealEvent;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1309.class)
public abstract class LivingHealEventMixin {
	/**
	 * Ordinal 0 selects the first float parameter.
	 */
	@ModifyVariable(method = "method_6025", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float gemini$livingHeal(float amount) {
		LivingHealEvent event = new LivingHealEvent((class_1309) (Object) this, amount);
		GeminiEvents.post(event);
		return event.isCanceled() ? 0.0F : event.getAmount();
	}
}

/*
 * Lets a LivingHurtEvent rewrite the float argument of method_6074 before the body runs, in both
 * class_1309 and class_1657. The source is captured alongside so listeners see it. A canceled
 * event yields 0.0F rather than skipping the method, so the body still runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingHurtEvent;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin({class_1309.class, class_1657.class})
public abstract class LivingHurtEventMixin {
	// Ordinal 0 selects the first float parameter, the amount.
	@ModifyVariable(method = "method_6074", at = @At("HEAD"), argsOnly = true, ordinal = 0)
	private float gemini$livingHurt(float amount, class_1282 source) {
		LivingHurtEvent event = new LivingHurtEvent((class_1309) (Object) this, source, amount);
		GeminiEvents.post(event);
		return event.isCanceled() ? 0.0F : event.getAmount();
	}
}

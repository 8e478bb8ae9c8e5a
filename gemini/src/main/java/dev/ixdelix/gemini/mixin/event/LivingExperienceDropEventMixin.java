/*
 * Wraps the static class_1303.method_31493 call made from method_23883 so a
 * LivingExperienceDropEvent can change or block the amount passed to it. The event carries the
 * entity, the attacking player if any and the original amount. The call is then made again with
 * the listener's amount, or skipped when the event is canceled.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingExperienceDropEvent;

import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_1309.class)
public abstract class LivingExperienceDropEventMixin {
	@Redirect(method = "method_23883",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1303;method_31493(Lnet/minecraft/class_3218;Lnet/minecraft/class_243;I)V"))
	private void gemini$experienceDrop(class_3218 level, class_243 pos, int amount) {
		class_1309 entity = (class_1309) (Object) this;

		// The method_6124 result is kept only when it is a class_1657; any other value, or null,
		// gives a null player.
		class_1657 attackingPlayer = entity.method_6124() instanceof class_1657 player ? player : null;
		LivingExperienceDropEvent event = new LivingExperienceDropEvent(entity, attackingPlayer, amount);
		GeminiEvents.post(event);

		// A canceled event drops nothing; otherwise getDroppedExperience replaces the original
		// amount at the same position.
		if (!event.isCanceled()) {
			class_1303.method_31493(level, pos, event.getDroppedExperience());
		}
	}
}

/*
 * Brackets method_29243 of class_1308 with two LivingConversionEvent posts. The PRE post at the
 * head carries the target type and a null result, and a cancel makes the method return null
 * without running. The POST post at each return carries whatever the method produced, which may
 * itself be null.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingConversionEvent;

import net.minecraft.class_1299;
import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobConversionMixin {
	@Inject(method = "method_29243", at = @At("HEAD"), cancellable = true)
	private <T extends class_1308> void gemini$conversionPre(class_1299<T> type, boolean keepEquipment, CallbackInfoReturnable<T> cir) {
		LivingConversionEvent event = new LivingConversionEvent((class_1308) (Object) this, type, LivingConversionEvent.Phase.PRE, null);
		GeminiEvents.post(event);

		if (event.isCanceled()) {
			// Returning from the head also skips the return hook, so a canceled conversion gets no
			// POST event.
			cir.setReturnValue(null);
		}
	}

	@Inject(method = "method_29243", at = @At("RETURN"))
	private <T extends class_1308> void gemini$conversionPost(class_1299<T> type, boolean keepEquipment, CallbackInfoReturnable<T> cir) {
		GeminiEvents.post(new LivingConversionEvent(
			(class_1308) (Object) this,
			type,
			LivingConversionEvent.Phase.POST,
			cir.getReturnValue()
		));
	}
}

/*
 * Posts a LivingUseTotemEvent at the start of method_6095 when the entity holds an item matching
 * class_1802.field_8288, and makes the method return false if a listener cancels it. When no such
 * item is found, or the event stands, the original method runs as usual.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingUseTotemEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingUseTotemEventMixin {
	@Inject(method = "method_6095", at = @At("HEAD"), cancellable = true)
	private void gemini$useTotem(class_1282 source, CallbackInfoReturnable<Boolean> cir) {
		class_1309 entity = (class_1309) (Object) this;

		// The method_6047 stack is tried first with hand field_5808; only if it does not match is
		// the field_5810 hand checked, so a match in both reports field_5808.
		class_1799 totem = entity.method_6047();
		class_1268 hand = class_1268.field_5808;

		if (!totem.method_31574(class_1802.field_8288)) {
			totem = entity.method_5998(class_1268.field_5810);
			hand = class_1268.field_5810;
		}

		// No match in either place posts no event.
		if (!totem.method_31574(class_1802.field_8288)) {
			return;
		}

		LivingUseTotemEvent event = new LivingUseTotemEvent(entity, source, totem, hand);
		GeminiEvents.post(event);

		if (event.isCanceled()) {
			cir.setReturnValue(false);
		}
	}
}

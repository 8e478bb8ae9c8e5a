/*
 * Replaces the body of method_30127 with an event-driven swap. A LivingSwapItemsEvent is posted
 * and, unless it is canceled, the two stacks it reports are written into the field_6171 and
 * field_6173 slots. The original method never runs, whether or not the event is canceled.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingSwapItemsEvent;

import net.minecraft.class_1304;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingSwapItemsEventMixin {
	@Inject(method = "method_30127", at = @At("HEAD"), cancellable = true)
	private void gemini$swapItems(CallbackInfo ci) {
		class_1309 entity = (class_1309) (Object) this;
		LivingSwapItemsEvent event = new LivingSwapItemsEvent(entity);
		GeminiEvents.post(event);

		// Canceling leaves both slots as they were.
		if (event.isCanceled()) {
			ci.cancel();
			return;
		}

		entity.method_5673(class_1304.field_6171, event.getItemSwappedToOffHand());
		entity.method_5673(class_1304.field_6173, event.getItemSwappedToMainHand());
		// Cancelled after the writes so the original body does not run once the event's stacks are
		// in place.
		ci.cancel();
	}
}

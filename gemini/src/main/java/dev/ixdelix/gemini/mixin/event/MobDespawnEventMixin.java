/*
 * Lets a MobDespawnEvent override the decision of method_5982 in class_1308. The head handler
 * posts a fresh event on each call, and the redirect drops every method_31472 call inside the
 * method when the result is DENY. The return handler calls method_31472 itself when the result is
 * ALLOW and method_31481 reports false. Any other result leaves the method's own behaviour in
 * place, and the field is cleared at the end.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.MobDespawnEvent;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class MobDespawnEventMixin {
	/**
	 * Event of the current method_5982 call; null outside it.
	 */
	@Unique
	private MobDespawnEvent gemini$despawnEvent;

	@Inject(method = "method_5982", at = @At("HEAD"))
	private void gemini$postDespawn(CallbackInfo ci) {
		this.gemini$despawnEvent = new MobDespawnEvent((class_1308) (Object) this);
		GeminiEvents.post(this.gemini$despawnEvent);
	}

	@Redirect(method = "method_5982", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_31472()V"))
	private void gemini$allowDiscard(class_1308 mob) {
		// A null event lets the call through, so behaviour matches the original method when no
		// event is pending.
		if (this.gemini$despawnEvent == null || this.gemini$despawnEvent.getDespawnResult() != MobDespawnEvent.Result.DENY) {
			mob.method_31472();
		}
	}

	@Inject(method = "method_5982", at = @At("RETURN"))
	private void gemini$finishDespawn(CallbackInfo ci) {
		// ALLOW forces a method_31472 call at the end, skipped when method_31481 already reports
		// true.
		if (this.gemini$despawnEvent != null && this.gemini$despawnEvent.getDespawnResult() == MobDespawnEvent.Result.ALLOW && !((class_1308) (Object) this).method_31481()) {
			((class_1308) (Object) this).method_31472();
		}

		this.gemini$despawnEvent = null;
	}
}

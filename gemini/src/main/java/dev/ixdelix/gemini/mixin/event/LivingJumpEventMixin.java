/*
 * Posts a LivingJumpEvent at the start of every method_6043 call. The handler is not cancellable
 * and reads nothing back from the event, so listeners can observe the call but cannot stop or
 * change it through this hook.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingJumpEvent;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingJumpEventMixin {
	@Inject(method = "method_6043", at = @At("HEAD"))
	private void gemini$livingJump(CallbackInfo ci) {
		GeminiEvents.post(new LivingJumpEvent((class_1309) (Object) this));
	}
}

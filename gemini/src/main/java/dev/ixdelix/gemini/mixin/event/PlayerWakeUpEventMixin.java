/*
 * Posts a PlayerWakeUpEvent with this class_3222 and the updateLevel argument at the head of
 * method_7358. The injection is not cancellable, so listeners can observe the call but never stop
 * it.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.PlayerWakeUpEvent;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class PlayerWakeUpEventMixin {
   @Inject(method = "method_7358", at = @At("HEAD"))
   private void gemini$wakeUp(boolean wakeImmediately, boolean updateLevel, CallbackInfo ci) {
      GeminiEvents.post(new PlayerWakeUpEvent((class_3222)(Object)this, updateLevel));
   }
}

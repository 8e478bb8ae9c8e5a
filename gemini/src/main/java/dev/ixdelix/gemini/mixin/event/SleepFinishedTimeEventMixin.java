/*
 * Redirects the first call to method_29199 inside class_3218.method_18765 through a
 * SleepFinishedTimeEvent, so listeners can change the value passed in.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.SleepFinishedTimeEvent;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3218.class)
public abstract class SleepFinishedTimeEventMixin {
   @Redirect(method = "method_18765", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_29199(J)V", ordinal = 0))
   private void gemini$sleepFinishedTime(class_3218 level, long newTime) {
      SleepFinishedTimeEvent event = new SleepFinishedTimeEvent(level, newTime);
      GeminiEvents.post(event);
      // The original call still happens, now with getNewTime(). Ordinal 0 leaves any later
      // method_29199 calls in method_18765 untouched.
      level.method_29199(event.getNewTime());
   }
}

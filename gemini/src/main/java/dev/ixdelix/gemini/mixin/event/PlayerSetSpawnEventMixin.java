/*
 * Injects at the head of class_3222.method_26284 and posts a PlayerSetSpawnEvent with this object,
 * the dimension key, the position and the forced flag. A canceled event skips the whole method.
 * The angle and sendMessage arguments are not handed to listeners.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.PlayerSetSpawnEvent;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class PlayerSetSpawnEventMixin {
   @Inject(method = "method_26284", at = @At("HEAD"), cancellable = true)
   private void gemini$setSpawn(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage, CallbackInfo ci) {
      PlayerSetSpawnEvent event = new PlayerSetSpawnEvent((class_3222)(Object)this, dimension, pos, forced);
      GeminiEvents.post(event);
      if (event.isCanceled()) ci.cancel();
   }
}

/*
 * Posts RegisterSpawnPlacementsEvent lazily, the first time class_1317.method_20638 is entered,
 * and registers each placement that listeners added through SpawnPlacementsInvoker. A static flag
 * shared by all calls makes this happen once per class load. The original method then continues
 * normally, since the injection is not cancellable.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.RegisterSpawnPlacementsEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1317.class)
public abstract class RegisterSpawnPlacementsEventMixin {
   @Unique
   private static boolean gemini$placementsPosted;

   @Inject(method = "method_20638", at = @At("HEAD"))
   private static <T extends class_1297> void gemini$registerPlacements(class_1299<T> entityType, class_5425 world, class_3730 reason, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
      // The flag is set before posting. A call to method_20638 that reaches here again while
      // posting or registering returns at once instead of posting twice.
      if (gemini$placementsPosted) return;
      gemini$placementsPosted = true;
      RegisterSpawnPlacementsEvent event = new RegisterSpawnPlacementsEvent();
      GeminiEvents.post(event);
      for (RegisterSpawnPlacementsEvent.Placement<?> placement : event.getPlacements()) {
         gemini$registerPlacement(placement);
      }
   }

   @Unique
   private static <T extends class_1308> void gemini$registerPlacement(RegisterSpawnPlacementsEvent.Placement<T> placement) {
      SpawnPlacementsInvoker.gemini$register(placement.type(), placement.placementType(), placement.heightmap(), placement.predicate());
   }
}

/*
 * At the head of class_1308.method_5943, builds a FinalizeSpawnEvent from the object, level,
 * difficulty and spawn type, and posts it. On cancel, the method returns null in place of its
 * class_1315 result and skips its whole body.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.FinalizeSpawnEvent;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class FinalizeSpawnEventMixin {

    @Inject(method = "method_5943", at = @At("HEAD"), cancellable = true)
    private void gemini$finalizeSpawn(
        class_5425 level,
        class_1266 difficulty,
        class_3730 spawnType,
        class_1315 spawnGroupData,
        CallbackInfoReturnable<class_1315> callback) {
        // The incoming class_1315 argument is not given to the event, so listeners cannot see or
        // replace it. A non-cancelled event leaves the original call fully untouched.
        FinalizeSpawnEvent event = new FinalizeSpawnEvent(
            (class_1308)(Object)this,
            level,
            difficulty,
            spawnType);
        GeminiEvents.post(event);
        // A cancel returns null even when a non-null class_1315 was passed in.
        if (event.isCanceled()) callback.setReturnValue(null);
    }
}

/*
 * Posts a MobSpawnEvent at the head of two of the mob's methods, each tagged with its own phase,
 * and lets listeners cancel either one. Each event carries the mob, the level passed in, the mob's
 * current three coordinates and the spawn type. FINALIZE also carries the incoming spawn group
 * data, while POSITION_CHECK passes null for it. In both cases a cancel returns early, before the
 * target body runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.spawn.MobSpawnEvent;

import net.minecraft.class_1266;
import net.minecraft.class_1308;
import net.minecraft.class_1315;
import net.minecraft.class_1936;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobSpawnEventMixin {

    @Inject(method = "method_5979", at = @At("HEAD"), cancellable = true)
    private void gemini$spawnPositionCheck(class_1936 level, class_3730 spawnType,
                                           CallbackInfoReturnable<Boolean> callback) {
        class_1308 mob = (class_1308) (Object) this;
        // The coordinates are read from the mob itself, so they match wherever the mob stands when
        // the check is called.
        MobSpawnEvent event = new MobSpawnEvent(mob, level, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                spawnType, MobSpawnEvent.Phase.POSITION_CHECK, null);

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // Returning false here makes the check fail without running any of the target's own
            // conditions.
            callback.setReturnValue(false);
        }
    }

    @Inject(method = "method_5943", at = @At("HEAD"), cancellable = true)
    private void gemini$finalizeSpawnEvent(class_5425 level, class_1266 difficulty,
                                           class_3730 spawnType, class_1315 spawnGroupData,
                                           CallbackInfoReturnable<class_1315> callback) {
        class_1308 mob = (class_1308) (Object) this;
        MobSpawnEvent event = new MobSpawnEvent(mob, level, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                spawnType, MobSpawnEvent.Phase.FINALIZE, spawnGroupData);

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // Returning null here skips the whole target method, so none of its work happens and
            // the caller receives null in place of the group data.
            callback.setReturnValue(null);
        }
    }
}

/*
 * Posts BabyEntitySpawnEvent at the start of class_1429.method_49794 with this instance, the
 * partner and the child passed in. When a listener cancels the event, the whole method is
 * cancelled, so none of its original code runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.BabyEntitySpawnEvent;

import net.minecraft.class_1296;
import net.minecraft.class_1429;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1429.class)
public abstract class BabyEntitySpawnEventMixin {
    @Inject(method = "method_49794", at = @At("HEAD"), cancellable = true)
    private void gemini$babySpawn(class_3218 level, class_1429 partner, class_1296 child, CallbackInfo callback) {
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent((class_1429) (Object) this, partner, child);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

/*
 * Posts ChunkDataEvent in the LOAD phase before the static class_2852.method_12395 runs, and in
 * the SAVE phase after the static method_12410 returns. Both events carry the level, the chunk
 * position and a class_2487 tag: the tag passed in when loading, and the tag the method produced
 * when saving.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.chunk.ChunkDataEvent;

import net.minecraft.class_1923;
import net.minecraft.class_2487;
import net.minecraft.class_2791;
import net.minecraft.class_2839;
import net.minecraft.class_2852;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_9240;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2852.class)
public abstract class ChunkDataEventMixin {
    @Inject(method = "method_12395", at = @At("HEAD"), cancellable = true)
    private static void gemini$loadChunkData(class_3218 level, class_4153 poiManager, class_9240 storageInfo, class_1923 pos, class_2487 tag, CallbackInfoReturnable<class_2839> callback) {
        ChunkDataEvent event = new ChunkDataEvent(level, pos, tag, ChunkDataEvent.Phase.LOAD);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            // Canceling a load makes the method return null without running any of its code, so
            // callers get null in place of a class_2839.
            callback.setReturnValue(null);
        }
    }

    @Inject(method = "method_12410", at = @At("RETURN"))
    private static void gemini$saveChunkData(class_3218 level, class_2791 chunk, CallbackInfoReturnable<class_2487> callback) {
        // The event is not read after posting and the injection is not cancellable, so listeners
        // cannot change or stop the save result. They receive the position from method_12004 and
        // the returned tag.
        GeminiEvents.post(new ChunkDataEvent(level, chunk.method_12004(), callback.getReturnValue(), ChunkDataEvent.Phase.SAVE));
    }
}

/*
 * Posts BlockDropsEvent at the return of both class_2248 drop-list methods, method_9562 and
 * method_9609, and returns the event's list in place of the computed one. Each hook copies the
 * computed list into a new ArrayList, so listeners can add or remove entries without touching the
 * original list. A canceled event yields the empty, immutable List.of(), so callers get no drops.
 * The last constructor argument is 0 in both hooks.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.BlockDropsEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2248.class)
public abstract class BlockDropsMixin {
    @Inject(method = "method_9562(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;)Ljava/util/List;", at = @At("RETURN"), cancellable = true)
    private static void gemini$blockDrops(class_2680 state, class_3218 level, class_2338 pos, class_2586 blockEntity, CallbackInfoReturnable<List<class_1799>> callback) {
        // This overload has no entity or tool, so the event gets a null player and the empty stack
        // class_1799.field_8037 as its tool.
        BlockDropsEvent event = new BlockDropsEvent(level, pos, state, null, class_1799.field_8037, new ArrayList<>(callback.getReturnValue()), 0);
        GeminiEvents.post(event);
        callback.setReturnValue(event.isCanceled() ? List.of() : event.getDrops());
    }

    @Inject(method = "method_9609(Lnet/minecraft/class_2680;Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;Lnet/minecraft/class_1297;Lnet/minecraft/class_1799;)Ljava/util/List;", at = @At("RETURN"), cancellable = true)
    private static void gemini$blockDropsWithTool(class_2680 state, class_3218 level, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool, CallbackInfoReturnable<List<class_1799>> callback) {
        // The player is set only when the entity is a class_3222; any other entity, or null, gives
        // a null player. The tool is passed through as given.
        BlockDropsEvent event = new BlockDropsEvent(level, pos, state, entity instanceof class_3222 player ? player : null, tool, new ArrayList<>(callback.getReturnValue()), 0);
        GeminiEvents.post(event);
        callback.setReturnValue(event.isCanceled() ? List.of() : event.getDrops());
    }
}

/*
 * Turns the map-producing loot function into an asynchronous one. For a class_1802.field_8895
 * stack with an origin in the loot context, it returns a pending map from LocateMaps at once. It
 * also starts a structure search using the function's own tag, radius and skip flag. On the server
 * thread, that same map is later completed with the found position or invalidated. Any other input
 * falls through to the original method_522.
 */
package dev.ixdelix.gemini.mixin.locate;

import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.internal.LocateMaps;

import java.util.concurrent.TimeUnit;

import net.minecraft.class_111;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_47;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_9428;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_111.class)
public abstract class ExplorationMapFunctionMixin {

    @Shadow
    @Final
    private class_6862<class_3195> field_1035;

    @Shadow
    @Final
    private class_6880<class_9428> field_1036;

    @Shadow
    @Final
    private byte field_1037;

    @Shadow
    @Final
    private int field_1032;

    @Shadow
    @Final
    private boolean field_1033;

    @Inject(method = "method_522", at = @At("HEAD"), cancellable = true)
    private void gemini$locateMapAsync(class_1799 stack, class_47 context, CallbackInfoReturnable<class_1799> callback) {
        if (!GeminiLocate.config().explorationMaps) {
            return;
        }

        // Only this exact item is converted; other stacks keep the original behaviour.
        if (!stack.method_31574(class_1802.field_8895)) {
            return;
        }

        class_243 origin = context.method_296(class_181.field_24424);
        if (origin == null) {
            // no origin, run the original
            return;
        }

        class_3218 level = context.method_299();
        class_2338 originBlock = class_2338.method_49638(origin);
        // Built before the search so it can be returned at once; the callback later passes this
        // same stack object to LocateMaps.
        class_1799 mapStack = LocateMaps.createPending(level, field_1037);

        GeminiLocate.findStructure(level, field_1035, originBlock, field_1032, field_1033)
                .withTimeout(GeminiLocate.config().mapTimeoutSeconds, TimeUnit.SECONDS)
                .handleOnServerThread((position, throwable) -> {
                    // After the level has stopped, the pending map is left as it is.
                    if (!GeminiLocate.isLevelActive(level)) {
                        return;
                    }
                    // Any throwable, including one from the mapTimeoutSeconds limit, or a null
                    // position invalidates the map against originBlock.
                    if (throwable != null || position == null) {
                        LocateMaps.invalidate(mapStack, level, originBlock);
                    } else {
                        LocateMaps.complete(mapStack, level, position, field_1037, field_1036, null, originBlock);
                    }
                });
        // The original never runs from here, so the caller gets the pending map instead of the
        // input stack.
        callback.setReturnValue(mapStack);
    }
}

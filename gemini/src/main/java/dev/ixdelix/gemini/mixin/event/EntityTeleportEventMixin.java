/*
 * Intercepts the head of class_1297.method_48105 to post an EntityTeleportEvent with the requested
 * coordinates, so listeners can veto the teleport or move its target. A veto makes the method
 * return false without running its body. A changed target is applied by calling the same method
 * again with the new coordinates. The gemini$applyingTeleport flag makes that nested call run the
 * original body untouched, and its result becomes this call's result.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.EntityTeleportEvent;

import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2709;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityTeleportEventMixin {

    // Set while re-invoking the teleport with an adjusted target, so the event is not posted again.
    @Unique
    private boolean gemini$applyingTeleport;

    @Inject(method = "method_48105(Lnet/minecraft/class_3218;DDDLjava/util/Set;FF)Z",
        at = @At("HEAD"),
        cancellable = true)
    private void gemini$teleport(
        class_3218 level,
        double x,
        double y,
        double z,
        Set<class_2709> relativeMovements,
        float yaw,
        float pitch,
        CallbackInfoReturnable<Boolean> callback) {
        // This is the nested call made below, so it returns without touching the callback and the
        // original body runs with the adjusted coordinates.
        if (gemini$applyingTeleport) {
            return;
        }

        EntityTeleportEvent event = new EntityTeleportEvent((class_1297)(Object)this, new class_243(x, y, z));
        GeminiEvents.post(event);

        if (event.isCanceled()) {
            callback.setReturnValue(false);
            return;
        }

        class_243 target = event.getTarget();
        // The doubles are compared exactly, so any difference counts: a listener moving y from
        // 64.0 to 70.0 triggers the re-invocation. An unchanged target falls through, and the
        // original body runs with the original arguments.
        if (target.field_1352 != x || target.field_1351 != y || target.field_1350 != z) {
            gemini$applyingTeleport = true;
            try {
                // setReturnValue on a cancellable callback cancels the outer call, so the original
                // body runs only once, inside the nested call.
                callback.setReturnValue(((class_1297)(Object)this).method_48105(
                    level,
                    target.field_1352,
                    target.field_1351,
                    target.field_1350,
                    relativeMovements,
                    yaw,
                    pitch));
            } finally {
                // The flag is reset in finally even if the nested call throws, so later teleports
                // still post the event.
                gemini$applyingTeleport = false;
            }
        }
    }
}

/*
 * Wraps the call to the static class_2344.method_10125 made from method_9554. A
 * FarmlandTrampleEvent carrying the level, position, block state, entity and the entity's
 * field_6017 value is posted first, and the wrapped call runs only if no listener cancels. The
 * rest of method_9554 runs either way.
 */
package dev.ixdelix.gemini.mixin.event;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.FarmlandTrampleEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2344;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2344.class)
public abstract class FarmBlockMixin {

    /**
     * Only this one call is suppressed, and any other wrapper of the same call still runs through
     * original.call.
     */
    @WrapOperation(
        method = "method_9554",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2344;method_10125(Lnet/minecraft/class_1297;Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)V"))
    private static void gemini$trample(
        class_1297 entity,
        class_2680 state,
        class_1937 level,
        class_2338 pos,
        Operation<Void> original) {
        // field_6017 is read at the moment of the call, before the wrapped operation runs.
        FarmlandTrampleEvent event = new FarmlandTrampleEvent(
            level,
            pos,
            state,
            entity,
            entity.field_6017);
        GeminiEvents.post(event);
        // The arguments are passed on unchanged and in their original order, so listeners can veto
        // the call but not alter it.
        if (!event.isCanceled()) original.call(entity, state, level, pos);
    }
}

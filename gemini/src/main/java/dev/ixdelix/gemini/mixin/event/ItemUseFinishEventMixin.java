/*
 * Posts an ItemUseFinishEvent at the start of class_1309's method_6040, carrying the entity and
 * the stack from method_6030. Cancelling returns before any of method_6040 runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemUseFinishEvent;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link ItemUseFinishEvent} before a completed item use resolves.
 */
@Mixin(class_1309.class)
public abstract class ItemUseFinishEventMixin {

    @Inject(method = "method_6040", at = @At("HEAD"), cancellable = true)
    private void gemini$itemUseFinish(CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        // method_6030 is read before method_6040 has run, so listeners see the stack as it stood
        // on entry.
        ItemUseFinishEvent event = new ItemUseFinishEvent(entity, entity.method_6030());
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

/*
 * Posts an ItemUseStartEvent at the start of class_1309's method_6019, carrying the entity, the
 * hand argument and the stack that method_5998 returns for that hand. Cancelling returns before
 * the method body runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemUseStartEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link ItemUseStartEvent} before an item use begins.
 */
@Mixin(class_1309.class)
public abstract class ItemUseStartEventMixin {

    @Inject(method = "method_6019", at = @At("HEAD"), cancellable = true)
    private void gemini$itemUseStart(class_1268 hand, CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        ItemUseStartEvent event = new ItemUseStartEvent(entity, entity.method_5998(hand), hand);
        GeminiEvents.post(event);
        // Cancelling is the only effect listeners have here; the event's stack and hand are never
        // read back.
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

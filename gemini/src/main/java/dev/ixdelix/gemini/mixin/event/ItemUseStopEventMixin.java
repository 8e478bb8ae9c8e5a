/*
 * Posts an ItemUseStopEvent at the start of class_1309's method_6021, carrying the entity and the
 * stack from method_6030 as it was on entry. The injection is not cancellable, so listeners only
 * observe and method_6021 always proceeds.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemUseStopEvent;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link ItemUseStopEvent} before an active item use is stopped.
 */
@Mixin(class_1309.class)
public abstract class ItemUseStopEventMixin {

    @Inject(method = "method_6021", at = @At("HEAD"))
    private void gemini$itemUseStop(CallbackInfo callback) {
        class_1309 entity = (class_1309) (Object) this;
        GeminiEvents.post(new ItemUseStopEvent(entity, entity.method_6030()));
    }
}

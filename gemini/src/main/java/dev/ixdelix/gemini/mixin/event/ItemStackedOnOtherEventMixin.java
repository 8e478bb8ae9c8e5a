/*
 * Hooks the start of class_1799's method_31575 and posts an ItemStackedOnOtherEvent. The event
 * carries this stack, the stack method_7677 reads from the slot, the slot, the action and the
 * player's field_7512. A cancelled event makes the method return true at once, so its body never
 * runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.ItemStackedOnOtherEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_5536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link ItemStackedOnOtherEvent} before stacking into an occupied slot.
 */
@Mixin(class_1799.class)
public abstract class ItemStackedOnOtherEventMixin {

    @Inject(method = "method_31575", at = @At("HEAD"), cancellable = true)
    private void gemini$stackedOnOther(class_1735 slot, class_5536 action, class_1657 player,
                                       CallbackInfoReturnable<Boolean> callback) {
        class_1799 carried = (class_1799) (Object) this;
        ItemStackedOnOtherEvent event = new ItemStackedOnOtherEvent(
                carried, slot.method_7677(), slot, action, player.field_7512);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            // On cancel the caller receives true as the method's result.
            callback.setReturnValue(true);
        }
    }
}

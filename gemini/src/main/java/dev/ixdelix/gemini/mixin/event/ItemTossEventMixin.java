/*
 * Posts an ItemTossEvent at the start of class_1657's method_7329 whenever the stack's method_7960
 * is false. Cancelling makes the method return null without running its body, so that call
 * produces no class_1542.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemTossEvent;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fires {@link ItemTossEvent} before a player drops an item stack into the world.
 */
@Mixin(class_1657.class)
public abstract class ItemTossEventMixin {

    @Inject(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;", at = @At("HEAD"), cancellable = true)
    private void gemini$tossItem(class_1799 stack, boolean dropAround, boolean traceItem, CallbackInfoReturnable<class_1542> callback) {
        // A stack for which method_7960 is true gets no event and goes through the method
        // unmodified.
        if (stack.method_7960()) {
            return;
        }
        ItemTossEvent event = new ItemTossEvent((class_1657) (Object) this, stack);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(null);
        }
    }
}

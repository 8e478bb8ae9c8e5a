/*
 * Posts an ItemCooldownStartEvent with the item and tick count at the head of
 * class_1796.method_7906. A cancel skips the original method for that call.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemCooldownStartEvent;

import net.minecraft.class_1792;
import net.minecraft.class_1796;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1796.class)
public abstract class ItemCooldownStartEventMixin {

    @Inject(method = "method_7906", at = @At("HEAD"), cancellable = true)
    private void gemini$cooldownStart(class_1792 item, int ticks, CallbackInfo callback) {
        // The tick count is never read back from the event, so listeners can veto the cooldown
        // here but not change its length.
        ItemCooldownStartEvent event = new ItemCooldownStartEvent(item, ticks);
        GeminiEvents.post(event);
        if (event.isCanceled()) callback.cancel();
    }
}

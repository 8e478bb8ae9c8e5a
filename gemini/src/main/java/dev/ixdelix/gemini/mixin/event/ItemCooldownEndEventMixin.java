/*
 * Posts an ItemCooldownEndEvent for the item at the head of class_1796.method_7901. The event
 * cannot be cancelled, and the original method always runs afterwards.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemCooldownEndEvent;

import net.minecraft.class_1792;
import net.minecraft.class_1796;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1796.class)
public abstract class ItemCooldownEndEventMixin {

    @Inject(method = "method_7901", at = @At("HEAD"))
    private void gemini$cooldownEnd(class_1792 item, CallbackInfo callback) {
        GeminiEvents.post(new ItemCooldownEndEvent(item));
    }
}

/*
 * Posts a PlayerDestroyItemEvent at the head of method_20235 for the player. The item argument is
 * wrapped in a new class_1799 built from the item alone, and the third argument is always null.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerDestroyItemEvent;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class PlayerDestroyItemEventMixin {

    @Inject(method = "method_20235", at = @At("HEAD"))
    private void gemini$destroyItem(class_1792 item, class_1304 slot, CallbackInfo callback) {
        // The slot argument is not forwarded. The hook is not cancellable, so listeners only
        // observe.
        GeminiEvents.post(new PlayerDestroyItemEvent((class_3222) (Object) this, new class_1799(item), null));
    }
}

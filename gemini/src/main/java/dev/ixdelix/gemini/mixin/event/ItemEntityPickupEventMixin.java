/*
 * Wraps class_1542's method_5694 with a PRE and a POST ItemEntityPickupEvent for the given player.
 * The HEAD hook stores what method_7972 returns for the entity's stack in a per-instance field,
 * posts PRE with the live stack, and may cancel the whole call. The RETURN hook posts POST with
 * the stored value when some of the stack was picked up, and resets the field.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemEntityPickupEvent;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Fires {@link ItemEntityPickupEvent} around world-drop pickup.
 */
@Mixin(class_1542.class)
public abstract class ItemEntityPickupEventMixin {

    /**
     * Written at HEAD on every call, then read and nulled at RETURN. When PRE is cancelled the
     * RETURN hook does not run, so the value stays until the next HEAD overwrites it.
     */
    @Unique private class_1799 gemini$pickupOriginal;

    @Inject(method = "method_5694", at = @At("HEAD"), cancellable = true)
    private void gemini$itemPickupPre(class_1657 player, CallbackInfo callback) {
        class_1542 itemEntity = (class_1542) (Object) this;
        // This is captured before PRE listeners or the pickup itself run, so POST reports what
        // method_7972 gave at that moment rather than the live stack handed to PRE.
        gemini$pickupOriginal = itemEntity.method_6983().method_7972();

        ItemEntityPickupEvent event = new ItemEntityPickupEvent(player, itemEntity,
                itemEntity.method_6983(), ItemEntityPickupEvent.Phase.PRE);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }

    @Inject(method = "method_5694", at = @At("RETURN"))
    private void gemini$itemPickupPost(class_1657 player, CallbackInfo callback) {
        class_1542 itemEntity = (class_1542) (Object) this;

        // When HEAD stored no value for this call, or the player took nothing (the entity is still
        // there with its whole stack), no POST event is posted.
        if (gemini$pickupOriginal != null && (itemEntity.method_31481()
                || itemEntity.method_6983().method_7947() < gemini$pickupOriginal.method_7947())) {
            GeminiEvents.post(new ItemEntityPickupEvent(player, itemEntity,
                    gemini$pickupOriginal, ItemEntityPickupEvent.Phase.POST));
        }
        gemini$pickupOriginal = null;
    }
}

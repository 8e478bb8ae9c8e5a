/*
 * Posts a ClientPlayerNetworkEvent in phase CLONE around method_11117 on class_634, pairing the
 * client's player before and after that method runs. The HEAD hook saves
 * class_310.method_1551().field_1724 in a field. The RETURN hook reads that value again and posts
 * both, then clears the field, so the two hooks must run in that order for one call.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.ClientPlayerNetworkEvent;

import net.minecraft.class_2724;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class ClientPlayerNetworkEventMixin {
    @Unique
    private class_746 gemini$oldPlayer;

    @Inject(method = "method_11117", at = @At("HEAD"))
    private void gemini$captureOldPlayer(
        @SuppressWarnings("unused") final class_2724 packet,
        @SuppressWarnings("unused") final CallbackInfo callback
    ) {
        this.gemini$oldPlayer = class_310.method_1551().field_1724;
    }

    @Inject(method = "method_11117", at = @At("RETURN"))
    private void gemini$clientClone(
        @SuppressWarnings("unused") final class_2724 packet,
        @SuppressWarnings("unused") final CallbackInfo callback
    ) {
        final class_746 newPlayer = class_310.method_1551().field_1724;
        GeminiEvents.post(new ClientPlayerNetworkEvent(
            ClientPlayerNetworkEvent.Phase.CLONE,
            this.gemini$oldPlayer,
            newPlayer
        ));
        // Clearing the field drops the reference to the old player once the event has been posted.
        this.gemini$oldPlayer = null;
    }
}

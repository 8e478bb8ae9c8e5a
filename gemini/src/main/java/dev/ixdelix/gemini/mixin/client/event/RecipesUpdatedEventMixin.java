/*
 * Posts a RecipesUpdatedEvent after method_11106 on class_634 has returned, passing what
 * method_2877 returns on the same listener.
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.RecipesUpdatedEvent;

import net.minecraft.class_2788;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public abstract class RecipesUpdatedEventMixin {
    @Inject(method = "method_11106", at = @At("RETURN"))
    private void gemini$recipesUpdated(
        @SuppressWarnings("unused") final class_2788 packet,
        @SuppressWarnings("unused") final CallbackInfo callback
    ) {
        final class_634 listener = (class_634) (Object) this;
        // No event is posted while method_2877 returns null. It is called twice, so the posted
        // value comes from the second call.
        if (listener.method_2877() != null) {
            GeminiEvents.post(new RecipesUpdatedEvent(listener.method_2877()));
        }
    }
}

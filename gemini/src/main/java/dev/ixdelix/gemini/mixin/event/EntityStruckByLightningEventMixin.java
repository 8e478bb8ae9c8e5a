/*
 * Injects at the head of class_1297.method_5800, so every call first builds an
 * EntityStruckByLightningEvent from the receiving object and the class_1538 argument and posts it
 * through GeminiEvents. When a listener cancels the event, the whole original method is skipped
 * for that call.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.EntityStruckByLightningEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1538;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public abstract class EntityStruckByLightningEventMixin {

    @Inject(method = "method_5800", at = @At("HEAD"), cancellable = true)
    private void gemini$struckByLightning(class_3218 level, class_1538 lightning, CallbackInfo callback) {
        // The cast goes through Object because the mixin class is not a subtype of class_1297 at
        // compile time.
        EntityStruckByLightningEvent event = new EntityStruckByLightningEvent((class_1297)(Object)this, lightning);
        GeminiEvents.post(event);
        if (event.isCanceled()) callback.cancel();
    }
}

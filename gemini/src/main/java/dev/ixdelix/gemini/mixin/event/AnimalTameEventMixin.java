/*
 * Posts AnimalTameEvent at the start of class_1321.method_6170 with the class_1657 argument. When
 * a listener cancels the event, the whole method is cancelled, so none of its original code runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.AnimalTameEvent;

import net.minecraft.class_1321;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1321.class)
public abstract class AnimalTameEventMixin {
    @Inject(method = "method_6170", at = @At("HEAD"), cancellable = true)
    private void gemini$tame(class_1657 player, CallbackInfo callback) {
        AnimalTameEvent event = new AnimalTameEvent((class_1321) (Object) this, player);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

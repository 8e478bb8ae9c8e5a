/*
 * Posts a MobEffectRemovedEvent at the head of method_6129, before the target body runs, with the
 * entity and the effect argument.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.effect.MobEffectRemovedEvent;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class MobEffectRemovedEventMixin {

    /**
     * This hook cannot cancel, so listeners only observe. It fires on every call, whether or not
     * the target goes on to remove anything.
     */
    @Inject(method = "method_6129", at = @At("HEAD"))
    private void gemini$effectRemoved(class_1293 effect, CallbackInfo callback) {
        GeminiEvents.post(new MobEffectRemovedEvent((class_1309) (Object) this, effect));
    }
}

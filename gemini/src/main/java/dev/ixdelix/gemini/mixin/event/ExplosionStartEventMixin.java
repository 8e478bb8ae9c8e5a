/*
 * Posts an ExplosionStartEvent at the head of class_1927.method_8348. If the event is cancelled,
 * the method returns before any of its body runs, so the knockback redirect inside that method
 * never fires for that call.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.explosion.ExplosionStartEvent;

import net.minecraft.class_1927;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1927.class)
public abstract class ExplosionStartEventMixin {

    @Inject(method = "method_8348", at = @At("HEAD"), cancellable = true)
    private void gemini$explosionStart(CallbackInfo callback) {
        ExplosionStartEvent event = new ExplosionStartEvent((class_1927)(Object)this);
        GeminiEvents.post(event);
        if (event.isCanceled()) callback.cancel();
    }
}

/*
 * Posts BonemealEvent at the start of class_1752.method_7884, built from the context's level, its
 * position, the state read at that position and method_8041. When a listener cancels the event,
 * the method returns class_1269.field_5814.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.level.BonemealEvent;

import net.minecraft.class_1269;
import net.minecraft.class_1752;
import net.minecraft.class_1838;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1752.class)
public abstract class BonemealEventMixin {
    @Inject(method = "method_7884", at = @At("HEAD"), cancellable = true)
    private void gemini$bonemeal(class_1838 context, CallbackInfoReturnable<class_1269> callback) {
        // When the context's level has field_9236 set, no event is posted and the original method
        // runs as usual.
        if (context.method_8045().field_9236) {
            return;
        }
        BonemealEvent event = new BonemealEvent(context.method_8045(), context.method_8037(), context.method_8045().method_8320(context.method_8037()), context.method_8041());
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(class_1269.field_5814);
        }
    }
}

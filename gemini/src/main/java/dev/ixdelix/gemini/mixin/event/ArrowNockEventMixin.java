/*
 * Posts ArrowNockEvent at the start of class_1753.method_7836 with the stack held in the given
 * hand. When a listener cancels the event, the method returns class_1271.method_22431 wrapping
 * that same stack, and its original code never runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.projectile.ArrowNockEvent;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1753.class)
public abstract class ArrowNockEventMixin {
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void gemini$arrowNock(class_1937 level, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> callback) {
        // The stack is read before posting, so the value returned on cancel is the same stack the
        // event was built with.
        class_1799 bow = player.method_5998(hand);
        ArrowNockEvent event = new ArrowNockEvent(player, bow, hand, true);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.setReturnValue(class_1271.method_22431(bow));
        }
    }
}

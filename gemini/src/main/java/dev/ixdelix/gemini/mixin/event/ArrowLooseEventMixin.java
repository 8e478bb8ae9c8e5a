/*
 * Posts ArrowLooseEvent at the start of class_1753.method_7840 and cancels the method when the
 * event is canceled. Only class_1657 users take part; for any other class_1309 the hook returns at
 * once and the method runs unchanged.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.projectile.ArrowLooseEvent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1753;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1753.class)
public abstract class ArrowLooseEventMixin {
    @Inject(method = "method_7840", at = @At("HEAD"), cancellable = true)
    private void gemini$arrowLoose(class_1799 bow, class_1937 level, class_1309 entity, int remainingUseTicks, CallbackInfo callback) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }
        // The charge is the total use duration from method_7935 minus the ticks left, so a
        // duration of 50 with 30 ticks remaining gives a charge of 20.
        int charge = bow.method_7935(entity) - remainingUseTicks;
        ArrowLooseEvent event = new ArrowLooseEvent(player, bow, charge);
        GeminiEvents.post(event);
        if (event.isCanceled()) {
            callback.cancel();
        }
    }
}

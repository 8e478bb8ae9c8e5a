/*
 * After class_3222.method_7269 returns, posts CanPlayerSleepEvent with the left side of the
 * returned Either as the original problem, or null when the result is a right. A DENY result
 * forces a left and an ALLOW result forces a right holding class_3902.field_17274. With any other
 * result, the Either is rebuilt only when a listener changed the problem.
 */
package dev.ixdelix.gemini.mixin.event;

import com.mojang.datafixers.util.Either;

import dev.ixdelix.gemini.event.EventResult;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.world.CanPlayerSleepEvent;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class CanPlayerSleepEventMixin {
    @Inject(method = "method_7269", at = @At("RETURN"), cancellable = true)
    private void gemini$canSleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> callback) {
        class_1657.class_1658 originalProblem = callback.getReturnValue().left().orElse(null);
        CanPlayerSleepEvent event = new CanPlayerSleepEvent((class_3222) (Object) this, pos, originalProblem);
        GeminiEvents.post(event);
        if (event.getResult() == EventResult.DENY) {
            // A deny with no problem set falls back to class_1658.field_7529, so the left side is
            // never null.
            callback.setReturnValue(Either.left(event.getProblem() == null ? class_1657.class_1658.field_7529 : event.getProblem()));
        } else if (event.getResult() == EventResult.ALLOW) {
            callback.setReturnValue(Either.right(class_3902.field_17274));
        } else if (event.getProblem() != originalProblem) {
            callback.setReturnValue(event.getProblem() == null ? Either.right(class_3902.field_17274) : Either.left(event.getProblem()));
        }
    }
}

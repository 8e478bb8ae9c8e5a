/*
 * Moves the eye of ender's structure search in method_7836 off the calling thread. With the
 * feature on, the synchronous lookup is redirected to return a fixed placeholder, and the eye's
 * method_7478 call, the advancement trigger and the stat award are skipped. A LocateTask is then
 * started just before the eye's method_16933 call, with the eye marked as locating. When the task
 * resolves on the server thread, gemini$handleResult unfreezes the eye and either performs the
 * skipped steps with the real position or refunds the item. With the feature off, every redirect
 * forwards to the original call.
 */
package dev.ixdelix.gemini.mixin.locate;

import com.llamalad7.mixinextras.sugar.Local;

import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.LocateTask;
import dev.ixdelix.gemini.locate.internal.PendingEye;

import java.util.concurrent.TimeUnit;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1672;
import net.minecraft.class_174;
import net.minecraft.class_1777;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2143;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3445;
import net.minecraft.class_3468;
import net.minecraft.class_6862;
import net.minecraft.class_7045;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1777.class)
public abstract class EnderEyeItemMixin {

    @Redirect(
            method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_8487(Lnet/minecraft/class_6862;Lnet/minecraft/class_2338;IZ)Lnet/minecraft/class_2338;")
    )
    private class_2338 gemini$deferStructureSearch(
            class_3218 level,
            class_6862<class_3195> tag,
            class_2338 pos,
            int radius,
            boolean skipKnownStructures
    ) {
        if (!GeminiLocate.config().eyeOfEnder) {
            return level.method_8487(tag, pos, radius, skipKnownStructures);
        }

        // placeholder position; the real search runs asynchronously
        return class_2338.field_10980;
    }

    @Inject(
            method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1672;method_16933(Lnet/minecraft/class_1799;)V")
    )
    private void gemini$startEyeLocate(
            class_1937 level,
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1271<class_1799>> callback,
            @Local class_1672 eye,
            @Local class_3218 serverLevel,
            @Local class_2338 origin
    ) {
        if (!GeminiLocate.config().eyeOfEnder) {
            return;
        }

        ((PendingEye) eye).gemini$setLocating(true);
        // Searches class_7045.field_37040 within 100 of origin, ignoring the tag and radius of the
        // redirected call, bounded by eyeTimeoutSeconds.
        LocateTask<class_2338> locateTask = GeminiLocate.findStructure(serverLevel, class_7045.field_37040, origin, 100, false)
                .withTimeout(GeminiLocate.config().eyeTimeoutSeconds, TimeUnit.SECONDS);
        // The lambda captures locateTask so the handler can cancel that same task on failure.
        locateTask.handleOnServerThread((pos, throwable) -> gemini$handleResult(serverLevel, player, eye, locateTask, pos, throwable));
    }

    @Redirect(
            method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1672;method_7478(Lnet/minecraft/class_2338;)V")
    )
    private void gemini$deferSignal(class_1672 eye, class_2338 target) {
        // With the feature on, the target is set later in gemini$handleResult using the found
        // position, not the placeholder.
        if (!GeminiLocate.config().eyeOfEnder) {
            eye.method_7478(target);
        }
    }

    @Redirect(
            method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2143;method_9157(Lnet/minecraft/class_3222;Lnet/minecraft/class_2338;)V")
    )
    private void gemini$deferAdvancement(class_2143 trigger, class_3222 player, class_2338 target) {
        // Granted later in gemini$handleResult, and only if the search succeeds.
        if (!GeminiLocate.config().eyeOfEnder) {
            trigger.method_9157(player, target);
        }
    }

    @Redirect(
            method = "method_7836",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_7259(Lnet/minecraft/class_3445;)V")
    )
    private void gemini$deferStat(class_1657 player, class_3445<?> stat) {
        // Awarded later in gemini$handleResult, so a failed search awards no stat.
        if (!GeminiLocate.config().eyeOfEnder) {
            player.method_7259(stat);
        }
    }

    private static void gemini$handleResult(
            class_3218 level,
            class_1657 player,
            class_1672 eye,
            LocateTask<class_2338> locateTask,
            class_2338 foundPos,
            Throwable throwable
    ) {
        // If the level is no longer active nothing is touched, not even the locating flag.
        if (!GeminiLocate.isLevelActive(level)) {
            return;
        }

        PendingEye pending = (PendingEye) eye;
        // Cleared before the liveness check, so an eye that is still alive resumes ticking on
        // every path below.
        pending.gemini$setLocating(false);
        if (!eye.method_5805() || eye.method_31481()) {
            return;
        }

        if (throwable != null || foundPos == null) {
            // A null position with no throwable is a plain miss; only a failure cancels the task.
            if (throwable != null) {
                // cancel the async search on failure, e.g. a timeout
                locateTask.cancel();
            }

            gemini$refund(level, player, eye);
            return;
        }

        eye.method_7478(foundPos);
        // The eye gets its target even if the player has left. The advancement and stat go only to
        // a player still in this level, and the trigger also needs a class_3222.
        if (!player.method_31481() && player.method_37908() == level) {
            if (player instanceof class_3222 serverPlayer) {
                class_174.field_1186.method_9157(serverPlayer, foundPos);
            }
            player.method_7259(class_3468.field_15372.method_14956(class_1802.field_8449));
        }
    }

    private static void gemini$refund(class_3218 level, class_1657 player, class_1672 eye) {
        // No item is given back when method_7337 is true for the player; otherwise a fresh single
        // class_1802.field_8449 stack is dropped at the eye's position.
        if (!player.method_7337()) {
            level.method_8649(new class_1542(level, eye.method_23317(), eye.method_23318(), eye.method_23321(), new class_1799(class_1802.field_8449)));
        }

        // The eye is removed whether or not an item was dropped.
        eye.method_31472();
    }
}

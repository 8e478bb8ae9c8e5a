/*
 * Makes the dolphin treasure goal search asynchronously. With the feature on, the lookup inside
 * method_6269 is redirected to start a LocateTask and return null. While that task is stored, the
 * goal keeps running but its method_6268 tick does nothing, and method_6270 cancels the task. The
 * result arrives on the server thread in gemini$handleResult. That method clears the task, then
 * either sets field_6753 on a miss or gives the found position to field_6752 and sends byte 38
 * through the level.
 */
package dev.ixdelix.gemini.mixin.locate;

import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.LocateTask;

import java.util.concurrent.CancellationException;

import net.minecraft.class_1433;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_7045;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/minecraft/class_1433$class_1435")
public abstract class DolphinSwimToTreasureGoalMixin {

    @Shadow
    @Final
    private class_1433 field_6752;

    @Shadow
    private boolean field_6753;

    /**
     * Non-null exactly while a search started here is pending, and every hook below keys off it.
     * It is cleared in method_6270 or when a result other than a cancellation arrives.
     */
    @Unique
    private LocateTask<class_2338> gemini$locateTask;

    @Redirect(
            method = "method_6269",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_8487(Lnet/minecraft/class_6862;Lnet/minecraft/class_2338;IZ)Lnet/minecraft/class_2338;")
    )
    private class_2338 gemini$deferTreasureSearch(
            class_3218 level,
            class_6862<class_3195> tag,
            class_2338 pos,
            int radius,
            boolean skipKnownStructures
    ) {
        if (!GeminiLocate.config().dolphinTreasure) {
            return level.method_8487(tag, pos, radius, skipKnownStructures);
        }

        // The tag, radius and skip flag of the redirected call are ignored: this always searches
        // class_7045.field_37041 within 50 with the flag set to false.
        gemini$locateTask = GeminiLocate.findStructure(level, class_7045.field_37041, pos, 50, false);
        gemini$locateTask.handleOnServerThread((foundPos, throwable) -> gemini$handleResult(level, foundPos, throwable));
        // method_6269 receives null from the redirected call; the real answer comes later through
        // gemini$handleResult.
        return null;
    }

    @Inject(method = "method_6269", at = @At("RETURN"))
    private void gemini$resetStuck(CallbackInfo callback) {
        if (gemini$locateTask != null) {
            // Runs after method_6269 has handled the null result, so whatever field_6753 value it
            // left is overridden while the search is still pending.
            field_6753 = false;
        }
    }

    @Inject(method = "method_6266", at = @At("HEAD"), cancellable = true)
    private void gemini$continueWhileLocating(CallbackInfoReturnable<Boolean> callback) {
        // With a task pending, the goal reports it should continue as long as method_5669 on
        // field_6752 is at least 100; below that the original check decides.
        if (gemini$locateTask != null && field_6752.method_5669() >= 100) {
            callback.setReturnValue(true);
        }
    }

    @Inject(method = "method_6268", at = @At("HEAD"), cancellable = true)
    private void gemini$pauseWhileLocating(CallbackInfo callback) {
        if (gemini$locateTask != null) {
            // No tick logic runs until gemini$handleResult or method_6270 clears the task.
            callback.cancel();
        }
    }

    @Inject(method = "method_6270", at = @At("HEAD"))
    private void gemini$cancelLocate(CallbackInfo callback) {
        if (gemini$locateTask != null) {
            // The field must be cleared here, because gemini$handleResult returns early on
            // CancellationException without touching it.
            gemini$locateTask.cancel();
            gemini$locateTask = null;
        }
    }

    @Unique
    private void gemini$handleResult(class_3218 level, class_2338 foundPos, Throwable throwable) {
        // the goal was stopped and cancelled the task, nothing to do
        if (throwable instanceof CancellationException) {
            return;
        }

        // Cleared before the liveness checks, so a dropped result still leaves no stale task
        // behind.
        gemini$locateTask = null;
        // The result is dropped unless the level is still active and field_6752 is alive, not
        // removed, and still in the same level.
        if (!GeminiLocate.isLevelActive(level) || field_6752.method_31481() || !field_6752.method_5805() || field_6752.method_37908() != level) {
            return;
        }

        if (throwable != null || foundPos == null) {
            // no treasure could be located
            field_6753 = true;
            return;
        }

        field_6752.method_6493(foundPos);
        field_6753 = false;
        // Sends byte 38 for field_6752 through the level once it has its new position.
        level.method_8421(field_6752, (byte) 38);
    }
}

/*
 * Serializes three entry points of class_6832 on the instance's own monitor. Each head injection
 * first checks whether the current thread already holds the lock. If not, it takes the lock, calls
 * the same method again and cancels the original call. The re-entered call then sees the lock held
 * and runs the original body. The first injection also empties field_36238 on every call, under
 * the lock.
 */
package dev.ixdelix.gemini.mixin.locate;

import it.unimi.dsi.fastutil.longs.Long2BooleanMap;

import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_3195;
import net.minecraft.class_3449;
import net.minecraft.class_6832;
import net.minecraft.class_6833;
import net.minecraft.class_6874;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6832.class)
public abstract class StructureCheckMixin {
    @Shadow
    @Final
    private Map<class_3195, Long2BooleanMap> field_36238;

    @Inject(method = "method_39831", at = @At("HEAD"), cancellable = true)
    private void gemini$synchronizeCheckStart(class_1923 pos, class_3195 structure, class_6874 placement, boolean skipKnown, CallbackInfoReturnable<class_6833> callback) {
        // This guard stops the re-entered call from recursing forever and lets it fall through to
        // the original body. The map is emptied there, under the lock.
        if (Thread.holdsLock(this)) {
            this.field_36238.clear();
            return;
        }

        synchronized (this) {
            // setReturnValue also cancels the original body, so the outer call returns the result
            // computed under the lock.
            callback.setReturnValue(((class_6832) (Object) this).method_39831(pos, structure, placement, skipKnown));
        }
    }

    @Inject(method = "method_39833", at = @At("HEAD"), cancellable = true)
    private void gemini$synchronizeStructureLoad(class_1923 pos, Map<class_3195, class_3449> starts, CallbackInfo callback) {
        if (Thread.holdsLock(this)) {
            return;
        }

        synchronized (this) {
            ((class_6832) (Object) this).method_39833(pos, starts);
        }
        // The cancel comes after the lock is released, because the original body already ran
        // inside the locked call.
        callback.cancel();
    }

    @Inject(method = "method_39830", at = @At("HEAD"), cancellable = true)
    private void gemini$synchronizeReference(class_1923 pos, class_3195 structure, CallbackInfo callback) {
        if (Thread.holdsLock(this)) {
            return;
        }

        synchronized (this) {
            ((class_6832) (Object) this).method_39830(pos, structure);
        }
        callback.cancel();
    }
}

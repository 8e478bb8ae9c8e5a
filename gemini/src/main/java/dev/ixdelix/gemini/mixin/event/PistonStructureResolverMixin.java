/*
 * Wraps method_11537 of class_2674 with PRE and POST PistonEvents. Both are built from four
 * shadowed final fields: a level, a position, a direction and a boolean flag. PRE is posted at the
 * head and can cancel, which makes the method return false without running its body. POST is
 * posted at every return and cannot cancel.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.PistonEvent;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2674;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2674.class)
public abstract class PistonStructureResolverMixin {

    @Shadow @Final private class_1937 field_12249;

    @Shadow @Final private class_2338 field_12250;

    @Shadow @Final private class_2350 field_12248;

    @Shadow @Final private boolean field_12247;

    @Inject(method = "method_11537", at = @At("HEAD"), cancellable = true)
    private void gemini$pistonPre(CallbackInfoReturnable<Boolean> callback) {
        class_2674 resolver = (class_2674) (Object) this;
        // The resolver itself is passed along, but at this point method_11537 has not run yet.
        PistonEvent event = new PistonEvent(this.field_12249, this.field_12250, this.field_12248, this.field_12247,
                PistonEvent.Phase.PRE, resolver);

        GeminiEvents.post(event);

        if (event.isCanceled()) {
            callback.setReturnValue(false);
        }
    }

    @Inject(method = "method_11537", at = @At("RETURN"))
    private void gemini$pistonPost(CallbackInfoReturnable<Boolean> callback) {
        // Posted whether the result is true or false, since the return value is never checked. The
        // resolver's state here is whatever method_11537 left.
        GeminiEvents.post(new PistonEvent(this.field_12249, this.field_12250, this.field_12248, this.field_12247,
                PistonEvent.Phase.POST, (class_2674) (Object) this));
    }
}

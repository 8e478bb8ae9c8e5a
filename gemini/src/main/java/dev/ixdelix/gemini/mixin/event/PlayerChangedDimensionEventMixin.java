/*
 * Records the player's current dimension key at the head of method_5731. At return it posts a
 * PlayerChangedDimensionEvent from that key to the key read from the transition's comp_2820. The
 * event is posted only when the method returns a non-null entity and the two keys differ, so a
 * teleport within one dimension posts nothing. The stored key is cleared after
 * every call, so the two hooks pair up on one player.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.player.PlayerChangedDimensionEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class PlayerChangedDimensionEventMixin {

    @Unique private class_5321<class_1937> gemini$fromDimension;

    @Inject(method = "method_5731", at = @At("HEAD"))
    private void gemini$captureDimension(class_5454 transition, CallbackInfoReturnable<class_1297> callback) {
        // Read before the target runs, because afterwards method_51469 may already report the
        // destination.
        this.gemini$fromDimension = ((class_3222) (Object) this).method_51469().method_27983();
    }

    @Inject(method = "method_5731", at = @At("RETURN"))
    private void gemini$changedDimension(class_5454 transition, CallbackInfoReturnable<class_1297> callback) {
        if (callback.getReturnValue() != null && !transition.comp_2820().method_27983().equals(this.gemini$fromDimension)) {
            class_3222 player = (class_3222) (Object) this;

            GeminiEvents.post(new PlayerChangedDimensionEvent(player, this.gemini$fromDimension,
                    transition.comp_2820().method_27983()));
        }
        // Reset even on a null result, so no key lingers into the next call.
        this.gemini$fromDimension = null;
    }
}

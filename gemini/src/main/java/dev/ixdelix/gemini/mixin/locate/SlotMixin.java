/*
 * Makes method_7674 return false for any slot whose stack LocateMaps reports as pending, so a map
 * still waiting on its search cannot be taken out.
 */
package dev.ixdelix.gemini.mixin.locate;

import dev.ixdelix.gemini.locate.internal.LocateMaps;

import net.minecraft.class_1657;
import net.minecraft.class_1735;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1735.class)
public abstract class SlotMixin {

    @Inject(method = "method_7674", at = @At("HEAD"), cancellable = true)
    private void gemini$blockPendingMapPickup(class_1657 player, CallbackInfoReturnable<Boolean> callback) {
        // an unfinished map cannot be taken from its slot
        if (LocateMaps.isPending(((class_1735) (Object) this).method_7677())) {
            // Slots holding anything else fall through to the original check.
            callback.setReturnValue(false);
        }
    }
}

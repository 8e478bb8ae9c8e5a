/*
 * Injects at the return of class_2609.method_11200 so that FurnaceFuelBurnTimeEvent listeners can
 * change the burn time computed for a fuel stack. The event starts with the original return value,
 * and whatever burn time it holds after posting becomes the method's result.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.FurnaceFuelBurnTimeEvent;

import net.minecraft.class_1799;
import net.minecraft.class_2609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {
    @Inject(method = "method_11200", at = @At("RETURN"), cancellable = true)
    private void gemini$burnTime(class_1799 fuel, CallbackInfoReturnable<Integer> callback) {
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent((class_2609) (Object) this, fuel, callback.getReturnValue());
        GeminiEvents.post(event);
        // The return value is replaced only when the event's burn time differs from the original,
        // so an untouched event leaves the result as computed.
        if (event.getBurnTime() != callback.getReturnValue()) {
            callback.setReturnValue(event.getBurnTime());
        }
    }
}

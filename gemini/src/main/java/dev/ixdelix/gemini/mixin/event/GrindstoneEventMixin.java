/*
 * Adds a GrindstoneEvent.OnPlaceItem hook to class_3803 and exposes the input container and a
 * stored experience value through GeminiGrindstoneAccess for the take-item hook. After
 * method_16695 fills the output slot, listeners see both inputs and no experience override (-1),
 * so an override made for earlier inputs does not carry over. They can cancel, which clears the
 * output, or replace the output and experience. A stored -1 means no override.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.GrindstoneEvent;
import dev.ixdelix.gemini.event.internal.GeminiGrindstoneAccess;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_3803;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3803.class)
public abstract class GrindstoneEventMixin implements GeminiGrindstoneAccess {

    /**
     * Container whose slots 0 and 1 are the two inputs given to the event and rewritten by the
     * take-item hook.
     */
    @Shadow @Final
    private class_1263 field_16772;

    /**
     * Container whose slot 0 is read as the output and may be overwritten here.
     */
    @Shadow @Final
    private class_1263 field_16773;

    /**
     * -1 marks that no value is set; any value of 0 or more is used by
     * GrindstoneTakeItemEventMixin in place of method_17416.
     */
    @Unique
    private int gemini$experience = -1;

    @Inject(method = "method_16695", at = @At("RETURN"))
    private void gemini$grindstoneResult(CallbackInfo callback) {
        class_1799 output = field_16773.method_5438(0);
        // An empty output means no event is posted, and the stored experience keeps its previous
        // value.
        if (output.method_7960()) return;

        GrindstoneEvent.OnPlaceItem event = new GrindstoneEvent.OnPlaceItem(
            field_16772.method_5438(0),
            field_16772.method_5438(1),
            -1);
        GeminiEvents.post(event);

        if (event.isCanceled()) {
            // Both the output and the stored experience are cleared, so a later take does not
            // reuse a stale override.
            field_16773.method_5447(0, class_1799.field_8037);
            gemini$experience = -1;
        } else {
            // The value is stored for the take-item hook and lasts until the next result
            // computation or a setter call.
            gemini$experience = event.getXp();
            // An empty replacement leaves the already placed output in the slot, so only
            // cancelling clears it.
            if (!event.getOutput().method_7960()) {
                field_16773.method_5447(0, event.getOutput());
            }
        }
    }

    @Override
    public class_1263 gemini$getRepairSlots() {
        return field_16772;
    }

    @Override
    public int gemini$getExperience() {
        return gemini$experience;
    }

    @Override
    public void gemini$setExperience(int experience) {
        gemini$experience = experience;
    }
}

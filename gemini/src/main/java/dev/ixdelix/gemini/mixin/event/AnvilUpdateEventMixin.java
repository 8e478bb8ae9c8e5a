/*
 * After class_1706.method_24928 returns, posts AnvilUpdateEvent with the stacks in slots 0, 1 and
 * 2, the shadowed field_7774 string and field_7770.method_17407. The hook then writes the outcome
 * back: slot 2 gets the event output, or the empty stack class_1799.field_8037 when the event is
 * canceled, and field_7770 gets the event cost.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.AnvilUpdateEvent;

import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_3915;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilUpdateEventMixin {
    @Shadow
    @Final
    private class_3915 field_7770;

    @Shadow
    private String field_7774;

    @Inject(method = "method_24928", at = @At("RETURN"))
    private void gemini$anvilUpdate(CallbackInfo callback) {
        AnvilUpdateEvent event = new AnvilUpdateEvent(
                ((class_1706) (Object) this).method_7611(0).method_7677(),
                ((class_1706) (Object) this).method_7611(1).method_7677(),
                field_7774,
                ((class_1706) (Object) this).method_7611(2).method_7677(),
                field_7770.method_17407());
        GeminiEvents.post(event);
        ((class_1706) (Object) this).method_7611(2).method_7673(event.isCanceled() ? class_1799.field_8037 : event.getOutput());
        // The cost is written even when the event is canceled, so a listener that cancels still
        // sets this value.
        field_7770.method_17404(event.getCost());
    }
}

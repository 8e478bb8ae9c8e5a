/*
 * After class_3609.method_15727 computes its class_3610 result, posts a CreateFluidSourceEvent for
 * the level and position. A DENY result discards a computed source and returns what
 * level.method_8316(pos) reports instead; any other result, or a computed flowing or empty state,
 * keeps the computed value.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.EventResult;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.block.CreateFluidSourceEvent;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3609;
import net.minecraft.class_3610;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3609.class)
public abstract class FlowingFluidMixin {

    /**
     * The hook sits at RETURN, so the original computation always runs and the event can only
     * replace its outcome.
     */
    @Inject(method = "method_15727", at = @At("RETURN"), cancellable = true)
    private void gemini$createFluidSource(
        class_1937 level,
        class_2338 pos,
        class_2680 blockState,
        CallbackInfoReturnable<class_3610> callback) {
        CreateFluidSourceEvent event = new CreateFluidSourceEvent(level, pos);
        GeminiEvents.post(event);
        // Only getResult is checked, never isCanceled, and only a computed source is replaced, so
        // flowing or receding fluid still updates.
        if (event.getResult() == EventResult.DENY && callback.getReturnValue().method_15771()) {
            callback.setReturnValue(level.method_8316(pos));
        }
    }
}

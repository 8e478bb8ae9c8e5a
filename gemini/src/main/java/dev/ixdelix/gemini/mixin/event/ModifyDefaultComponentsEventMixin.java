/*
 * Posts a ModifyDefaultComponentsEvent whenever method_7854 returns, handing listeners the same
 * class_1799 instance that the caller receives.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ModifyDefaultComponentsEvent;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1792.class)
public abstract class ModifyDefaultComponentsEventMixin {

    /**
     * This fires on every call, so listeners run once for each stack built, not once per item.
     */
    @Inject(method = "method_7854", at = @At("RETURN"))
    private void gemini$modifyDefaultComponents(CallbackInfoReturnable<class_1799> callback) {
        GeminiEvents.post(new ModifyDefaultComponentsEvent(callback.getReturnValue()));
    }
}

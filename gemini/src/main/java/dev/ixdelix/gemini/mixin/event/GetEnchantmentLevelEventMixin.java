/*
 * Post-processes the integer returned by the static class_1890.method_8225. The stack and a
 * one-entry map from the queried enchantment to the computed level go into a
 * GetEnchantmentLevelEvent. The method's result then becomes the level listeners left for that
 * enchantment.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.GetEnchantmentLevelEvent;

import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1890.class)
public abstract class GetEnchantmentLevelEventMixin {

    @Inject(method = "method_8225", at = @At("RETURN"), cancellable = true)
    private static void gemini$getEnchantmentLevel(
        class_6880<class_1887> enchantment,
        class_1799 stack,
        CallbackInfoReturnable<Integer> callback) {
        // Map.of builds an immutable one-entry map, so listener changes reach the result only
        // through what getLevels returns.
        GetEnchantmentLevelEvent event = new GetEnchantmentLevelEvent(
            stack,
            Map.of(enchantment, callback.getReturnValue()));
        GeminiEvents.post(event);
        // Cancelling forces 0. Removing the entry also gives 0 through getOrDefault: a computed 3
        // with its entry removed returns 0.
        if (event.isCanceled()) {
            callback.setReturnValue(0);
        } else {
            callback.setReturnValue(event.getLevels().getOrDefault(enchantment, 0));
        }
    }
}

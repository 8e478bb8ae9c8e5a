/*
 * Hands the trade tables to GeminiTradeRuntime at the start of method_7237 of class_1646 and
 * class_3989, where the game first reads the villager's and the wandering trader's trades, so
 * VillagerTradesEvent and WandererTradesEvent are posted before any offer is made.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.internal.GeminiTradeRuntime;

import net.minecraft.class_1646;
import net.minecraft.class_3989;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_1646.class, class_3989.class})
public abstract class MerchantTradesMixin {
    @Inject(method = "method_7237", at = @At("HEAD"))
    private void gemini$applyTrades(CallbackInfo callback) {
        if ((Object) this instanceof class_1646 villager) {
            GeminiTradeRuntime.applyVillager(villager.method_7231().method_16924());
        } else {
            GeminiTradeRuntime.applyWanderer();
        }
    }
}

/*
 * Changes the int amount that class_1799's method_7970 receives before its body runs. It posts an
 * ItemDamageEvent built from the stack, the entity, the slot and the incoming amount, and the
 * value returned here replaces that first int argument.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.item.ItemDamageEvent;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Fires {@link ItemDamageEvent}, allowing item damage to be cancelled or altered.
 */
@Mixin(class_1799.class)
public abstract class ItemDamageEventMixin {

    /**
     * With argsOnly and ordinal 0 this targets the first int parameter, so value and amount are
     * the same number and only amount is read.
     */
    @ModifyVariable(
            method = "method_7970(ILnet/minecraft/class_1309;Lnet/minecraft/class_1304;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private int gemini$itemDamage(int value, int amount, class_1309 entity, class_1304 slot) {
        ItemDamageEvent event = new ItemDamageEvent((class_1799) (Object) this, entity, slot, amount);
        GeminiEvents.post(event);
        // Cancelling does not skip method_7970; the method still runs, with 0. For example, an
        // amount of 3 that a listener sets to 1 passes on 1.
        return event.isCanceled() ? 0 : event.getAmount();
    }
}

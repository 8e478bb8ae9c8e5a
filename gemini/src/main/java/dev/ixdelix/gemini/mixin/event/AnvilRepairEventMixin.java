/*
 * Lets AnvilRepairEvent listeners replace the 0.12F constant used by the static
 * class_1706.method_24922. method_24923 builds the event from the stacks in slots 0 and 1 plus the
 * output, stores it in a thread-local and posts it. Because method_24922 is static and has no
 * instance to read, it takes the event from that thread-local and clears it on return. The
 * hand-off only works when method_24922 runs on the same thread after method_24923 has been
 * entered.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.AnvilRepairEvent;

import net.minecraft.class_1657;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1706.class)
public abstract class AnvilRepairEventMixin {
    /**
     * Holds the event between the two injections. It is null on a thread where method_24923 has
     * not stored one since the last clear.
     */
    @Unique
    private static final ThreadLocal<AnvilRepairEvent> GEMINI_REPAIR_EVENT = new ThreadLocal<>();

    @Inject(method = "method_24923", at = @At("HEAD"))
    private void gemini$anvilRepair(class_1657 player, class_1799 output, CallbackInfo callback) {
        AnvilRepairEvent event = new AnvilRepairEvent(player,
                ((class_1706) (Object) this).method_7611(0).method_7677(),
                ((class_1706) (Object) this).method_7611(1).method_7677(), output, 0.12F);
        GEMINI_REPAIR_EVENT.set(event);
        GeminiEvents.post(event);
    }

    @Inject(method = "method_24922", at = @At("RETURN"))
    private static void gemini$clearRepairEvent(class_1657 player, class_1937 level, class_2338 pos, CallbackInfo callback) {
        // Clearing here stops a later method_24922 call that is not preceded by method_24923 from
        // reusing a stale event.
        GEMINI_REPAIR_EVENT.remove();
    }

    @ModifyConstant(method = "method_24922", constant = @Constant(floatValue = 0.12F))
    private static float gemini$breakChance(float original) {
        AnvilRepairEvent event = GEMINI_REPAIR_EVENT.get();
        // With no stored event the original 0.12F is kept, for example when method_24922 is
        // reached without method_24923.
        return event == null ? original : event.getBreakChance();
    }
}

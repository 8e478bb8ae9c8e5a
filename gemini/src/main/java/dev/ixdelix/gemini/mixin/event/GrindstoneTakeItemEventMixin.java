/*
 * Replaces what the grindstone's anonymous result slot class_3803$4 does on take. It finds the
 * enclosing menu by reflection, then, inside the field_16779 callback, picks an experience amount:
 * the stored override, or method_17416 when none is stored. It posts GrindstoneEvent.OnTakeItem,
 * writes the listener's items into both input slots and, unless cancelled, spawns orbs and fires
 * the world event. The original method never runs.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.enchant.GrindstoneEvent;
import dev.ixdelix.gemini.event.internal.GeminiGrindstoneAccess;

import java.lang.reflect.Field;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3803;
import net.minecraft.class_3914;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_3803$4")
public abstract class GrindstoneTakeItemEventMixin {

    /**
     * remap = false keeps the field name field_16779 as written instead of remapping it.
     */
    @Shadow(remap = false) @Final
    private class_3914 field_16779;

    @Shadow
    private int method_17416(class_1937 level) {
        // This body never executes; Mixin binds calls to the target's own method_17416.
        throw new AssertionError();
    }

    @Inject(method = "method_7667", at = @At("HEAD"), cancellable = true)
    private void gemini$grindstoneTake(class_1657 player, class_1799 output, CallbackInfo callback) {
        // The cast works because GrindstoneEventMixin makes class_3803 implement
        // GeminiGrindstoneAccess.
        GeminiGrindstoneAccess menu = (GeminiGrindstoneAccess)gemini$menu();
        // All the work happens inside this callback, so whether it runs depends on
        // field_16779.method_17393, while the cancel below happens regardless.
        field_16779.method_17393((level, pos) -> {
            int experience = menu.gemini$getExperience();
            // Any negative stored value, such as the initial -1 or the -1 written after a
            // cancelled placement, falls back to method_17416(level).
            if (experience < 0) {
                experience = method_17416(level);
            }

            GrindstoneEvent.OnTakeItem event = new GrindstoneEvent.OnTakeItem(
                field_16779,
                player,
                menu.gemini$getRepairSlots().method_5438(0),
                menu.gemini$getRepairSlots().method_5438(1),
                experience);
            GeminiEvents.post(event);
            // The input slots receive whatever items the listeners left, rather than being emptied
            // directly. This happens even when cancelled, since the player already holds the output.
            menu.gemini$getRepairSlots().method_5447(0, event.getNewTopItem());
            menu.gemini$getRepairSlots().method_5447(1, event.getNewBottomItem());
            // method_5431 is called once, after both slot writes.
            menu.gemini$getRepairSlots().method_5431();
            // A cancel returns before any orbs or world event, yet the original method is still
            // skipped by the cancel below.
            if (event.isCanceled()) return;

            // Orbs are spawned only when the level is a class_3218; other levels still get the
            // world event and the slot updates.
            if (level instanceof class_3218 serverLevel) {
                class_1303.method_31493(serverLevel, class_243.method_24953(pos), event.getXp());
            }
            level.method_20290(1042, pos, 0);
        });
        // The cancel is unconditional, so the original method_7667 body never runs for this slot.
        callback.cancel();
    }

    // The result slot is an anonymous inner class; its enclosing menu is held in a synthetic field,
    // "this$0" in development and another name in the mapped runtime, so it is found by its type.
    @Unique
    private class_3803 gemini$menu() {
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (field.getType() == class_3803.class) {
                    field.setAccessible(true);
                    return (class_3803)field.get(this);
                }
            }
            throw new NoSuchFieldException("this$0");
        } catch (ReflectiveOperationException exception) {
            // A missing field or denied access surfaces as an IllegalStateException wrapping the
            // cause, which aborts the take.
            throw new IllegalStateException("Unable to access the grindstone menu", exception);
        }
    }
}

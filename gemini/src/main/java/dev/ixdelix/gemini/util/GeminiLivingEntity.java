/*
 * Static wrappers over class_1309 that floor negative damage, healing and fractions at zero, build
 * effect instances from a duration and amplifier, and read attributes and health. Each overload
 * taking a bare class_1291 converts it through class_7923.field_41174.method_47983 and delegates
 * to the class_6880 version, so both forms end in the same entity call. Where a lookup can return
 * null and a number is needed, the null is turned into 0.
 */
package dev.ixdelix.gemini.util;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * Thin wrappers around vanilla living-entity operations.
 */
public final class GeminiLivingEntity {

    private GeminiLivingEntity() {
    }

    /** Damages the entity from the given source; vanilla resistances, armour and i-frames apply. */
    public static boolean hurt(class_1309 entity, class_1282 source, float amount) {
        // Negative amounts are raised to 0 before method_5643 runs, so -5 is passed as 0. The
        // boolean from method_5643 is returned unchanged.
        return entity.method_5643(source, Math.max(0f, amount));
    }

    /** Restores a flat amount of health, clamped to the entity's maximum by vanilla. */
    public static void heal(class_1309 entity, float amount) {
        entity.method_6025(Math.max(0f, amount));
    }

    /** Restores a fraction of the entity's max health (0..1). */
    public static void healPercent(class_1309 entity, float fraction) {
        // Only the lower bound is enforced, and the product goes through heal. With a method_6063
        // of 20 and a fraction of 0.25, heal receives 5.
        heal(entity, entity.method_6063() * Math.max(0f, fraction));
    }

    /** Applies (or refreshes) the given effect instance. */
    public static boolean addEffect(class_1309 entity, class_1293 effect) {
        return entity.method_6092(effect);
    }

    /** Applies an effect by registry-entry, duration (ticks) and amplifier. */
    public static boolean addEffect(class_1309 entity, class_6880<class_1291> effect, int durationTicks, int amplifier) {
        // durationTicks and amplifier are passed to the new class_1293 as given, without clamping.
        return entity.method_6092(new class_1293(effect, durationTicks, amplifier));
    }

    public static boolean addEffect(class_1309 entity, class_1291 effect, int durationTicks, int amplifier) {
        return addEffect(entity, class_7923.field_41174.method_47983(effect), durationTicks, amplifier);
    }

    /** Removes an active effect, if present. */
    public static boolean removeEffect(class_1309 entity, class_6880<class_1291> effect) {
        return entity.method_6016(effect);
    }

    public static boolean removeEffect(class_1309 entity, class_1291 effect) {
        return removeEffect(entity, class_7923.field_41174.method_47983(effect));
    }

    /** Returns the active instance of an effect, or {@code null} if it is not on the entity. */
    public static class_1293 getEffect(class_1309 entity, class_6880<class_1291> effect) {
        return entity.method_6112(effect);
    }

    public static class_1293 getEffect(class_1309 entity, class_1291 effect) {
        return getEffect(entity, class_7923.field_41174.method_47983(effect));
    }

    /** Returns the attribute instance, or {@code null} if the attribute is not present on this entity. */
    public static class_1324 attribute(class_1309 entity, class_6880<class_1320> attribute) {
        return entity.method_5996(attribute);
    }

    /** Reads an attribute value, returning 0 if the attribute is not present on this entity. */
    public static double attributeValue(class_1309 entity, class_6880<class_1320> attribute) {
        class_1324 instance = attribute(entity, attribute);
        // A null instance yields 0.0, so a missing attribute reads the same as a value of zero.
        return instance == null ? 0.0 : instance.method_6194();
    }

    /** Current health as a fraction of maximum health (0..1). */
    public static double healthPercent(class_1309 entity) {
        float max = entity.method_6063();
        // A method_6063 of 0 or less returns 0.0 instead of dividing. Otherwise, 15 out of 20
        // gives 0.75.
        return max <= 0f ? 0.0 : entity.method_6032() / max;
    }
}

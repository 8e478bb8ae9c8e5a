/*
 * Registers the mod's attributes as static fields when the class first loads, which the empty init
 * call forces during mod start-up. The two add methods then attach them to attribute builders.
 * Factor attributes use GeminiFactorAttribute, while damage absorption uses a plain class_1329.
 * The crit pair is added only through addPlayerAttributes, and the rest go through
 * addLivingAttributes.
 */
package dev.ixdelix.gemini.attribute;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.attribute.internal.GeminiFactorAttribute;

import net.minecraft.class_1320;
import net.minecraft.class_1329;
import net.minecraft.class_2378;
import net.minecraft.class_5132;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public final class GeminiAttributes {
    /**
     * Each call passes default, min and max. Crit rate defaults to 0 and is capped at 1, crit
     * damage defaults to 0.5, and the damage and regeneration multipliers default to 1.
     */
    public static final class_6880<class_1320> CRIT_RATE = factor("crit_rate", 0.0D, 0.0D, 1.0D);
    public static final class_6880<class_1320> CRIT_DAMAGE = factor("crit_damage", 0.5D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> PROJECTILE_DAMAGE = factor("projectile_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> EXPLOSION_DAMAGE = factor("explosion_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> FIRE_DAMAGE = factor("fire_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> FREEZING_DAMAGE = factor("freezing_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> LIGHTNING_DAMAGE = factor("lightning_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> MAGIC_DAMAGE = factor("magic_damage", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> REGENERATION_RATE = factor("regeneration_rate", 1.0D, 0.0D, 1000.0D);
    public static final class_6880<class_1320> DAMAGE_ABSORPTION = ranged("damage_absorption", 0.0D, 0.0D, 10_000.0D);
    /**
     * Unlike the other factors, damage reduction can go as low as -10000, and it gets an extra
     * method_60493 setting before method_26829.
     */
    public static final class_6880<class_1320> DAMAGE_REDUCTION = register("damage_reduction", new GeminiFactorAttribute(translation("damage_reduction"), 1.0D, -10_000.0D, 10_000.0D)
            .method_60493(class_1320.class_9764.field_51887)
            .method_26829(true));

    private GeminiAttributes() {
    }

    /**
     * Has no body. Calling it loads the class, so the fields above register in declaration order
     * at that point.
     */
    public static void init() {
    }

    public static void addLivingAttributes(class_5132.class_5133 builder) {
        builder.method_26867(PROJECTILE_DAMAGE);
        builder.method_26867(EXPLOSION_DAMAGE);
        builder.method_26867(FIRE_DAMAGE);
        builder.method_26867(FREEZING_DAMAGE);
        builder.method_26867(LIGHTNING_DAMAGE);
        builder.method_26867(MAGIC_DAMAGE);
        builder.method_26867(REGENERATION_RATE);
        builder.method_26867(DAMAGE_ABSORPTION);
        builder.method_26867(DAMAGE_REDUCTION);
    }

    public static void addPlayerAttributes(class_5132.class_5133 builder) {
        builder.method_26867(CRIT_RATE);
        builder.method_26867(CRIT_DAMAGE);
    }

    private static class_6880<class_1320> factor(String path, double defaultValue, double min, double max) {
        return register(path, new GeminiFactorAttribute(translation(path), defaultValue, min, max).method_26829(true));
    }

    private static class_6880<class_1320> ranged(String path, double defaultValue, double min, double max) {
        return register(path, new class_1329(translation(path), defaultValue, min, max).method_26829(true));
    }

    private static class_6880<class_1320> register(String path, class_1320 attribute) {
        return class_2378.method_47985(class_7923.field_41190, Gemini.id(path), attribute);
    }

    private static String translation(String path) {
        // For example, path crit_rate gives attribute.gemini.crit_rate.
        return "attribute.gemini." + path;
    }
}

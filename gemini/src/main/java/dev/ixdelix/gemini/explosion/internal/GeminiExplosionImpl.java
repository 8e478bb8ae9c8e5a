/*
 * Turns the Builder's settings into a single call to the level's method_8454, supplying a
 * ConfiguredCalculator that layers the caller's block and entity behaviours over a stock
 * class_5362. Each calculator hook first obtains the stock answer and then filters or scales it.
 * Unset behaviour therefore reproduces the stock results, and the defaults (null resistance, all
 * entities, multipliers of 1) change nothing.
 */
package dev.ixdelix.gemini.explosion.internal;

import dev.ixdelix.gemini.explosion.GeminiExplosion;

import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_5362;

/** Bridges the public explosion API to vanilla's context-sensitive explosion calculation. */
public final class GeminiExplosionImpl {
    private GeminiExplosionImpl() {
    }

    public static class_1927 explode(GeminiExplosion.Base base, GeminiExplosion.BlockBehavior blocks, GeminiExplosion.EntityBehavior entities, GeminiExplosion.Presentation presentation) {
        // The level check comes before any damage source or calculator is built, so nothing is
        // created for a rejected call.
        if (base.level().field_9236) {
            throw new IllegalStateException("Gemini explosions must be created on the server");
        }

        // Without an explicit damage source, one comes from method_48819 with the source entity
        // passed as both arguments; that entity may be null.
        class_1282 damageSource = base.damageSource() == null
            ? base.level().method_48963().method_48819(base.source(), base.source())
            : base.damageSource();
        class_5362 calculator = new ConfiguredCalculator(blocks, entities);

        return base.level().method_8454(
            base.source(),
            damageSource,
            calculator,
            base.x(),
            base.y(),
            base.z(),
            base.radius(),
            base.fire(),
            blocks.interaction(),
            presentation.smallParticle(),
            presentation.largeParticle(),
            presentation.sound()
        );
    }

    private static final class ConfiguredCalculator extends class_5362 {
        private final GeminiExplosion.BlockBehavior blocks;
        private final GeminiExplosion.EntityBehavior entities;
        /**
         * A separate default calculator that supplies every fallback answer, so the overrides
         * never call back into themselves.
         */
        private final class_5362 vanilla = new class_5362();

        private ConfiguredCalculator(GeminiExplosion.BlockBehavior blocks, GeminiExplosion.EntityBehavior entities) {
            this.blocks = blocks;
            this.entities = entities;
        }

        @Override
        public Optional<Float> method_29555(class_1927 explosion, class_1922 level, class_2338 position, class_2680 state, class_3610 fluid) {
            // null defers to the stock resistance; any other value is clamped at 0, so -5 becomes
            // 0 and Float.POSITIVE_INFINITY passes through unchanged.
            Float resistance = blocks.blockResistance(explosion, level, position, state, fluid);
            return resistance == null
                ? vanilla.method_29555(explosion, level, position, state, fluid)
                : Optional.of(Math.max(0F, resistance));
        }

        @Override
        public boolean method_55504(class_1927 explosion, class_1297 entity) {
            // The stock check runs first and && short-circuits, so shouldDamage is only called for
            // entities the stock calculator would already include.
            return vanilla.method_55504(explosion, entity) && entities.shouldDamage(entity);
        }

        @Override
        public float method_55115(class_1927 explosion, class_1297 entity) {
            // Example: stock damage 8.0 with multiplier 1.5 gives 12.0, while a multiplier of -2
            // clamps to 0 and gives 0; the double product is narrowed to float.
            return (float) (vanilla.method_55115(explosion, entity) * Math.max(0, entities.damageMultiplier(entity)));
        }

        @Override
        public float method_57007(class_1297 entity) {
            // Same clamping for knockback: stock 1.0 times 0.5 gives 0.5, and any negative
            // multiplier yields 0.
            return vanilla.method_57007(entity) * Math.max(0, entities.knockbackMultiplier(entity));
        }
    }
}

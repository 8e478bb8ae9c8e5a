/*
 * Public entry for building a server-side explosion. A Base record holds the level, position,
 * radius, optional source entity and damage source, and the fire flag. A Builder starts from a
 * Base with default block, entity and presentation behaviours and lets callers replace each one.
 * explode then hands all four to GeminiExplosionImpl. BlockBehavior and EntityBehavior are
 * consulted during the explosion calculation, once per candidate block and per candidate entity.
 */
package dev.ixdelix.gemini.explosion;

import dev.ixdelix.gemini.explosion.internal.GeminiExplosionImpl;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3610;
import net.minecraft.class_6880;

/** Facade for configurable server-side explosions. */
public final class GeminiExplosion {
    private GeminiExplosion() {
    }

    public static Builder builder(Base base) {
        return new Builder(base);
    }

    /**
     * Shortcut with no source entity, no damage source (GeminiExplosionImpl then builds one) and
     * fire turned off.
     */
    public static Builder builder(class_1937 level, double x, double y, double z, float radius) {
        return builder(new Base(level, null, null, x, y, z, radius, false));
    }

    public record Base(class_1937 level, class_1297 source, class_1282 damageSource, double x, double y, double z, float radius, boolean fire) {
        /**
         * Compact constructor: level must not be null and radius must be zero or more, so 0 is
         * accepted and -1 throws. source and damageSource may both be null.
         */
        public Base {
            level = Objects.requireNonNull(level, "level");
            if (radius < 0.0F) {
                throw new IllegalArgumentException("Explosion radius must be non-negative");
            }
        }
    }

    /** Determines how a candidate block is inspected and how its resistance is changed. */
    public interface BlockBehavior {
        /**
         * Passed to method_8454 as the explosion's interaction argument; being the only abstract
         * method, it lets a lambda implement BlockBehavior.
         */
        class_1937.class_7867 interaction();

        /** Return null to inherit vanilla block resistance. Use Float.POSITIVE_INFINITY for indestructible blocks. */
        default Float blockResistance(class_1927 explosion, class_1922 level, class_2338 position, class_2680 state, class_3610 fluid) {
            return null;
        }

        /**
         * The null check sits inside the lambda, so a null interaction is not rejected here but
         * throws NullPointerException when interaction() is first called, which happens during
         * explode.
         */
        static BlockBehavior standard(class_1937.class_7867 interaction) {
            return () -> Objects.requireNonNull(interaction, "interaction");
        }
    }

    /**
     * Only shouldDamage has to be implemented; both multipliers default to 1, and the calculator
     * in GeminiExplosionImpl treats any negative multiplier as 0.
     */
    @FunctionalInterface
    public interface EntityBehavior {
        /** Return false to remove an entity from the candidate set. */
        boolean shouldDamage(class_1297 entity);

        /** Multiplies the damage vanilla computes for the entity. */
        default double damageMultiplier(class_1297 entity) {
            return 1;
        }

        /**
         * Scales the knockback vanilla computes for the entity; a result below 0 is clamped to 0
         * by the calculator.
         */
        default float knockbackMultiplier(class_1297 entity) {
            return 1;
        }

        static EntityBehavior all() {
            return entity -> true;
        }
    }

    /**
     * All three values must be non-null; they become the two particle arguments and the sound
     * argument of method_8454.
     */
    public record Presentation(class_2394 smallParticle, class_2394 largeParticle, class_6880<class_3414> sound) {
        public Presentation {
            smallParticle = Objects.requireNonNull(smallParticle, "smallParticle");
            largeParticle = Objects.requireNonNull(largeParticle, "largeParticle");
            sound = Objects.requireNonNull(sound, "sound");
        }

        public static Presentation standard() {
            return new Presentation(class_2398.field_11236, class_2398.field_11221, class_3417.field_15152);
        }
    }

    public static final class Builder {
        /**
         * Never mutated in place: source, damageSource and fire swap in a new Base, while level,
         * position and radius stay as given to the constructor.
         */
        private Base base;
        /**
         * Defaults used when the matching setter is never called: a standard BlockBehavior with
         * field_40889 and vanilla resistance, every entity a candidate, and the standard
         * presentation.
         */
        private BlockBehavior block = BlockBehavior.standard(class_1937.class_7867.field_40889);
        private EntityBehavior entities = EntityBehavior.all();
        private Presentation presentation = Presentation.standard();

        private Builder(Base base) {
            this.base = Objects.requireNonNull(base, "base");
        }

        public Builder source(class_1297 source) {
            // Every other Base field is copied over, so these setters can be called in any order
            // and the last call for a field wins.
            this.base = new Base(base.level(), source, base.damageSource(), base.x(), base.y(), base.z(), base.radius(), base.fire());
            return this;
        }

        public Builder damageSource(class_1282 damageSource) {
            this.base = new Base(base.level(), base.source(), damageSource, base.x(), base.y(), base.z(), base.radius(), base.fire());
            return this;
        }

        public Builder fire(boolean fire) {
            this.base = new Base(base.level(), base.source(), base.damageSource(), base.x(), base.y(), base.z(), base.radius(), fire);
            return this;
        }

        public Builder block(BlockBehavior block) {
            this.block = Objects.requireNonNull(block, "block");
            return this;
        }

        /**
         * Replaces any custom BlockBehavior, including a blockResistance override, with the
         * standard one for the given interaction.
         */
        public Builder interaction(class_1937.class_7867 interaction) {
            return block(BlockBehavior.standard(interaction));
        }

        public Builder entities(EntityBehavior entities) {
            this.entities = Objects.requireNonNull(entities, "entities");
            return this;
        }

        public Builder presentation(Presentation presentation) {
            this.presentation = Objects.requireNonNull(presentation, "presentation");
            return this;
        }

        /** Builds the Minecraft explosion and immediately executes calculation and presentation. */
        public class_1927 explode() {
            // Can be called repeatedly; each call starts a new explosion from the current settings
            // and throws IllegalStateException when the level has field_9236 set.
            return GeminiExplosionImpl.explode(base, block, entities, presentation);
        }
    }
}

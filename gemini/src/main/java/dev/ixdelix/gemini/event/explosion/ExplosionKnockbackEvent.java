/*
 * Carries one entity's push from an explosion as a vector that listeners may replace, while the
 * explosion and the entity stay fixed. A value a listener sets is visible only through
 * getKnockback, so the code that fires the event must read it back afterward to use it.
 */
package dev.ixdelix.gemini.event.explosion;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_243;

/**
 * Allows downstream code to adjust how entities are knocked back by the blast.
 */
public class ExplosionKnockbackEvent extends GeminiEvent {

    private final class_1927 explosion;
    private final class_1297 entity;
    /**
     * The vector is mutable but never null, because both the constructor and setKnockback reject
     * null, so readers need no null check.
     */
    private class_243 knockback;

    public ExplosionKnockbackEvent(class_1927 explosion, class_1297 entity, class_243 knockback) {
        this.explosion = Objects.requireNonNull(explosion, "explosion");
        this.entity = Objects.requireNonNull(entity, "entity");
        this.knockback = Objects.requireNonNull(knockback, "knockback");
    }

    /** Source explosion. */
    public class_1927 getExplosion() {
        return explosion;
    }

    /** Entity being pushed. */
    public class_1297 getEntity() {
        return entity;
    }

    /** Current push vector. */
    public class_243 getKnockback() {
        return knockback;
    }

    /** Replaces the push vector. */
    public void setKnockback(class_243 knockback) {
        // Replaces the whole vector, and the previous value is discarded rather than combined with
        // the new one.
        this.knockback = Objects.requireNonNull(knockback, "knockback");
    }
}

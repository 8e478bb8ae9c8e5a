/*
 * Wraps one explosion before processing so listeners can inspect it. The event is marked
 * Cancelable and holds nothing else, leaving the firing code to act on a cancellation.
 */
package dev.ixdelix.gemini.event.explosion;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1927;

/**
 * Fired before an explosion is processed. Cancelable.
 */
@Cancelable
public class ExplosionStartEvent extends GeminiEvent {

    private final class_1927 explosion;

    public ExplosionStartEvent(class_1927 explosion) {
        this.explosion = Objects.requireNonNull(explosion, "explosion");
    }

    /** Explosion instance being processed. */
    public class_1927 getExplosion() {
        return explosion;
    }
}

/*
 * Exposes one detonating explosion, the entity list handed in by the caller, and the block list
 * read from the explosion itself. The entity list is stored by reference, not copied, so additions
 * or removals made by listeners reach the caller's list.
 */
package dev.ixdelix.gemini.event.explosion;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_2338;

/**
 * Fired when an explosion detonates, exposing the affected blocks and entities.
 */
public class ExplosionDetonateEvent extends GeminiEvent {

    private final class_1927 explosion;
    private final List<class_1297> affectedEntities;

    public ExplosionDetonateEvent(class_1927 explosion, List<class_1297> affectedEntities) {
        this.explosion = Objects.requireNonNull(explosion, "explosion");
        this.affectedEntities = Objects.requireNonNull(affectedEntities, "affectedEntities");
    }

    /** Explosion instance about to detonate. */
    public class_1927 getExplosion() {
        return explosion;
    }

    /** Live list of affected entities. */
    public List<class_1297> getAffectedEntities() {
        return affectedEntities;
    }

    /**
     * Affected block positions, retrieved directly from the explosion.
     */
    public List<class_2338> getAffectedBlocks() {
        // The block list is read anew from the explosion on every call instead of being stored, so
        // it reflects the explosion's state at the time of the call.
        return explosion.method_8346();
    }
}

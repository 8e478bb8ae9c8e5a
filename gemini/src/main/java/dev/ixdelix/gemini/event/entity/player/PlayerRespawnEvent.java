/*
 * Holds the removed player instance, its spawned replacement and whether a death led to the
 * respawn. It has the same shape as PlayerCloneEvent but is a separate type, so listeners
 * subscribe to each on its own.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_3222;

/**
 * Fired when a player entity is spawned as a replacement.
 */
public class PlayerRespawnEvent extends GeminiEvent {

    private final class_3222 original;
    private final class_3222 replacement;
    private final boolean wasDeath;

    public PlayerRespawnEvent(class_3222 original, class_3222 replacement, boolean wasDeath) {
        this.original = Objects.requireNonNull(original, "original");
        this.replacement = Objects.requireNonNull(replacement, "replacement");
        // The flag is a primitive and needs no check, so only the two players are validated.
        this.wasDeath = wasDeath;
    }

    /** Original player entity removed from the world. */
    public class_3222 getOriginal() {
        return original;
    }

    /** Spawned replacement player instance. */
    public class_3222 getReplacement() {
        return replacement;
    }

    /** {@code true} when the respawn originated from a death. */
    public boolean wasDeath() {
        return wasDeath;
    }
}

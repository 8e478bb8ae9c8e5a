/*
 * Records a server-side player clone as a fixed pair of instances, the one cloned and its
 * replacement, plus a flag for whether a death caused it. Both players must be non-null, while the
 * flag has no default and is stored exactly as passed.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_3222;

/**
 * Fired when the server clones a player.
 */
public class PlayerCloneEvent extends GeminiEvent {

    private final class_3222 original;
    private final class_3222 replacement;
    private final boolean wasDeath;

    public PlayerCloneEvent(class_3222 original, class_3222 replacement, boolean wasDeath) {
        this.original = Objects.requireNonNull(original, "original");
        this.replacement = Objects.requireNonNull(replacement, "replacement");
        this.wasDeath = wasDeath;
    }

    /** Player instance that was cloned. */
    public class_3222 getOriginal() {
        return original;
    }

    /** Newly spawned copy that will persist. */
    public class_3222 getReplacement() {
        return replacement;
    }

    /** Whether this clone was triggered by a death. */
    public boolean wasDeath() {
        return wasDeath;
    }
}

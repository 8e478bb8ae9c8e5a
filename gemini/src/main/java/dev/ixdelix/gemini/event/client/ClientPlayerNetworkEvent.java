/*
 * Describes a client player transition in one of three phases, carrying the current player and a
 * possible replacement, either of which may be null.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;

public class ClientPlayerNetworkEvent extends GeminiEvent {

    private final Phase phase;
    @Nullable
    private final class_746 player;
    @Nullable
    private final class_746 replacement;

    /**
     * Only phase is checked for null; player and replacement are stored as given, so handlers must
     * null-check both getters whatever the phase.
     */
    public ClientPlayerNetworkEvent(Phase phase, @Nullable class_746 player, @Nullable class_746 replacement) {
        this.phase = Objects.requireNonNull(phase, "phase");
        this.player = player;
        this.replacement = replacement;
    }

    public Phase getPhase() {
        return phase;
    }

    @Nullable
    public class_746 getPlayer() {
        return player;
    }

    @Nullable
    public class_746 getReplacement() {
        return replacement;
    }

    public enum Phase {
        LOGGING_IN,
        LOGGING_OUT,
        CLONE
    }
}

/*
 * Marks one player tick at either its PRE or its POST stage. Each instance carries a single phase,
 * so a listener that reacts at only one stage must filter by getPhase.
 */
package dev.ixdelix.gemini.event.entity.player;

import java.util.Objects;

import net.minecraft.class_1657;

/**
 * Fired at either phase of a player tick, so handlers can scope logic to
 * pre/post tick windows.
 */
public class PlayerTickEvent extends PlayerEvent {

    /** Lifecycle stages emitted around player ticks. */
    public enum Phase {
        PRE,
        POST
    }

    private final Phase phase;

    public PlayerTickEvent(class_1657 player, Phase phase) {
        super(player);
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    /** Current update phase. */
    public Phase getPhase() {
        return phase;
    }
}

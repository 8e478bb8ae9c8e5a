/*
 * Tick event for a server level, tagged with a non-null phase so listeners can tell the PRE and
 * POST firings apart.
 */
package dev.ixdelix.gemini.event.level;

import java.util.Objects;

import net.minecraft.class_3218;

/**
 * Fired each server level tick (PRE/POST).
 */
public class LevelTickEvent extends ServerLevelEvent {
	public enum Phase {PRE, POST}

	private final Phase phase;

	public LevelTickEvent(class_3218 level, Phase phase) {
		super(level);
		this.phase = Objects.requireNonNull(phase, "phase");
	}

	public Phase getPhase() {
		return phase;
	}
}

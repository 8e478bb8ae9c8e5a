/*
 * Root of the level events, holding one non-null level reference fixed at construction that
 * subclasses and listeners read through getLevel.
 */
package dev.ixdelix.gemini.event.level;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1937;

/**
 * Base class for all level-related events.
 */
public class LevelEvent extends GeminiEvent {
	private final class_1937 level;

	public LevelEvent(class_1937 level) {
		this.level = Objects.requireNonNull(level, "level");
	}

	public class_1937 getLevel() {
		return level;
	}
}

/*
 * Narrows LevelEvent to the class_3218 level type and keeps a second, typed field for it.
 */
package dev.ixdelix.gemini.event.level;

import java.util.Objects;

import net.minecraft.class_3218;

/**
 * Base class for server-only level events.
 */
public class ServerLevelEvent extends LevelEvent {
	private final class_3218 serverLevel;

	public ServerLevelEvent(class_3218 serverLevel) {
		// The null check runs before super, and the same object then fills serverLevel, so both
		// getters return it.
		super(Objects.requireNonNull(serverLevel, "serverLevel"));
		this.serverLevel = serverLevel;
	}

	public class_3218 getServerLevel() {
		return serverLevel;
	}
}

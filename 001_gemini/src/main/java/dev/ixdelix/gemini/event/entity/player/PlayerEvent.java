package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1657;

/**
 * Base class for all player-related events.
 */
public class PlayerEvent extends LivingEvent {
	private final class_1657 player;

	public PlayerEvent(class_1657 player) {
		// The null check runs inside the super call, so LivingEvent never receives a null player.
		super(Objects.requireNonNull(player, "player"));
		this.player = player;
	}

	public class_1657 getPlayer() {
		return player;
	}
}

/*
 * Posted when a player uses an entity; cancelling it vetoes the interaction.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * Fired when a player tries to use (right-click) an entity; canceling it stops the interaction.
 */
@Cancelable
public class PlayerInteractEntityEvent extends PlayerEvent {
	private final class_1297 target;
	private final class_1268 hand;

	public PlayerInteractEntityEvent(class_1657 player, class_1297 target, class_1268 hand) {
		super(player);
		this.target = Objects.requireNonNull(target, "target");
		this.hand = Objects.requireNonNull(hand, "hand");
	}

	public class_1297 getTarget() {
		return target;
	}

	public class_1268 getHand() {
		return hand;
	}
}

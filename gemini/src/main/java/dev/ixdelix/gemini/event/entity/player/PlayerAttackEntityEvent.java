/*
 * Immutable cancelable event pairing the player passed to PlayerEvent with the entity being hit.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

/**
 * Fired when a player tries to hit/attack an entity.
 */
@Cancelable
public class PlayerAttackEntityEvent extends PlayerEvent {
	private final class_1297 target;

	public PlayerAttackEntityEvent(class_1657 player, class_1297 target) {
		super(player);
		// A null target fails here with a NullPointerException, so getTarget never returns null.
		this.target = Objects.requireNonNull(target, "target");
	}

	public class_1297 getTarget() {
		return target;
	}
}

package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1303;
import net.minecraft.class_1657;

/**
 * Fired when a player picks up experience.
 */
@Cancelable
public class PlayerXpPickupEvent extends PlayerEvent {
	private final class_1303 orb;
	/**
	 * Fixed at construction; listeners can read it but not change it.
	 */
	private final int amount;

	public PlayerXpPickupEvent(class_1657 player, class_1303 orb, int amount) {
		super(player);
		this.orb = Objects.requireNonNull(orb, "orb");
		// Not validated, so zero or negative amounts reach listeners unchanged.
		this.amount = amount;
	}

	/**
	 * @return The XP orb being picked up.
	 */
	public class_1303 getOrb() {
		return orb;
	}

	/**
	 * @return The amount of XP being picked up.
	 */
	public int getAmount() {
		return amount;
	}
}

package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3965;

/**
 * Fired when a player tries to interact with a block (right-click).
 */
@Cancelable
public class PlayerInteractBlockEvent extends PlayerEvent {
	private final class_1268 hand;
	private final class_1799 stack;
	private final class_3965 hitResult;

	/**
	 * All four arguments are required; any null throws NullPointerException naming that parameter
	 * before the event exists.
	 */
	public PlayerInteractBlockEvent(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hitResult) {
		super(player);
		this.hand = Objects.requireNonNull(hand, "hand");
		this.stack = Objects.requireNonNull(stack, "stack");
		this.hitResult = Objects.requireNonNull(hitResult, "hitResult");
	}

	/**
	 * @return The hand being used.
	 */
	public class_1268 getHand() {
		return hand;
	}

	/**
	 * @return The stack in the hand at the time of the interaction.
	 */
	public class_1799 getStack() {
		return stack;
	}

	/**
	 * @return The hit result associated with this interaction.
	 */
	public class_3965 getHitResult() {
		return hitResult;
	}

	/**
	 * @return Position of the clicked block.
	 */
	public class_2338 getPos() {
		// Read from the hit result on each call rather than stored, so it always matches
		// getHitResult.
		return hitResult.method_17777(); // getPos()
	}

	/**
	 * @return Clicked side of the block.
	 */
	public class_2350 getDirection() {
		// Like getPos, derived from the stored hit result instead of being captured separately.
		return hitResult.method_17780(); // getDirection()
	}
}

package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a player tries to use an item directly (generic right-click use, not necessarily targeting a block/entity).
 */
@Cancelable
public class PlayerUseItemEvent extends PlayerEvent {
	private final class_1268 hand;
	private final class_1799 stack;

	/**
	 * Hand and stack are both required; the stack is the reference passed in, held from the moment
	 * the event is built.
	 */
	public PlayerUseItemEvent(class_1657 player, class_1268 hand, class_1799 stack) {
		super(player);
		this.hand = Objects.requireNonNull(hand, "hand");
		this.stack = Objects.requireNonNull(stack, "stack");
	}

	/**
	 * @return The hand being used.
	 */
	public class_1268 getHand() {
		return hand;
	}

	/**
	 * @return The stack in the hand at the time of use.
	 */
	public class_1799 getStack() {
		return stack;
	}
}

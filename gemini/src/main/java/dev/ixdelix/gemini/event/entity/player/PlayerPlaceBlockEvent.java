package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Fired when a player places a block.
 */
@Cancelable
public class PlayerPlaceBlockEvent extends PlayerEvent {
	private final class_2338 pos;
	private final class_2680 state;
	private final class_1799 stack;

	/**
	 * Position, state and stack are each kept as given and none is checked against the others; a
	 * null argument throws.
	 */
	public PlayerPlaceBlockEvent(class_1657 player, class_2338 pos, class_2680 state, class_1799 stack) {
		super(player);
		this.pos = Objects.requireNonNull(pos, "pos");
		this.state = Objects.requireNonNull(state, "state");
		this.stack = Objects.requireNonNull(stack, "stack");
	}

	/**
	 * @return The position being placed into.
	 */
	public class_2338 getPos() {
		return pos;
	}

	/**
	 * @return The state being placed.
	 */
	public class_2680 getState() {
		return state;
	}

	/**
	 * @return The stack used to place.
	 */
	public class_1799 getStack() {
		return stack;
	}
}

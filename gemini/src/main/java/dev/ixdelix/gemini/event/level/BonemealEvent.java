/*
 * Cancelable event that reuses BlockEvent for level, position and block state, and adds the stack
 * applied to that block.
 */
package dev.ixdelix.gemini.event.level;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.block.BlockEvent;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Fired when bonemeal is used on a block.
 */
@Cancelable
public class BonemealEvent extends BlockEvent {
	private final class_1799 stack;

	public BonemealEvent(class_1937 level, class_2338 pos, class_2680 state, class_1799 stack) {
		super(level, pos, state);
		// Only the stack is null-checked in this class; the other three arguments go straight to
		// BlockEvent.
		this.stack = Objects.requireNonNull(stack, "stack");
	}

	public class_1799 getStack() {
		return stack;
	}
}

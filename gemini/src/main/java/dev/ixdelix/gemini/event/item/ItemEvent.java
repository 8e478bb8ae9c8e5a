/*
 * Base for stack-centred events; it stores one non-null stack reference as passed and exposes it
 * through getStack.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1799;

/**
 * Base class for item-related events.
 */
public class ItemEvent extends GeminiEvent {
	private final class_1799 stack;

	public ItemEvent(class_1799 stack) {
		this.stack = Objects.requireNonNull(stack, "stack");
	}

	public class_1799 getStack() {
		return stack;
	}
}

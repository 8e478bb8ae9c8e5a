/*
 * Cancelable event raised when an entity finishes using a stack; ItemEvent holds the stack and
 * this class adds the non-null user.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Fired after item use is finished (e.g. eating completes).
 */
@Cancelable
public class ItemUseFinishEvent extends ItemEvent {
	private final class_1309 user;

	public ItemUseFinishEvent(class_1309 user, class_1799 stack) {
		super(stack);
		this.user = Objects.requireNonNull(user, "user");
	}

	public class_1309 getUser() {
		return user;
	}
}

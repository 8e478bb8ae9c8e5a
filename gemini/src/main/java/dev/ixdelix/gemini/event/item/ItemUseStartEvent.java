/*
 * Cancelable event for the start of item use that records which entity uses the stack and with
 * which hand; stack storage comes from ItemEvent.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Fired when item use starts (e.g. begin eating / drawing a bow).
 */
@Cancelable
public class ItemUseStartEvent extends ItemEvent {
	private final class_1309 user;
	private final class_1268 hand;

	/**
	 * The arguments are ordered user, stack, hand, and only the stack is passed to super.
	 */
	public ItemUseStartEvent(class_1309 user, class_1799 stack, class_1268 hand) {
		super(stack);
		this.user = Objects.requireNonNull(user, "user");
		this.hand = Objects.requireNonNull(hand, "hand");
	}

	public class_1309 getUser() {
		return user;
	}

	public class_1268 getHand() {
		return hand;
	}
}

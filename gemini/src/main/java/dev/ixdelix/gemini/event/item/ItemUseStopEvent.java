package dev.ixdelix.gemini.event.item;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Fired when item use stops/cancels (e.g. releasing bow early).
 */
public class ItemUseStopEvent extends ItemEvent {
	private final class_1309 user;

	/**
	 * Not marked Cancelable, unlike the start and finish events; user and stack are required.
	 */
	public ItemUseStopEvent(class_1309 user, class_1799 stack) {
		super(stack);
		this.user = Objects.requireNonNull(user, "user");
	}

	public class_1309 getUser() {
		return user;
	}
}

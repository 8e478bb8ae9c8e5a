/*
 * Cancelable event describing a cooldown about to begin, with the item and its length in ticks,
 * both fixed once built.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1792;

/**
 * Fired when an item tries to start cooldown.
 */
@Cancelable
public class ItemCooldownStartEvent extends GeminiEvent {
	private final class_1792 item;
	private final int ticks;

	public ItemCooldownStartEvent(class_1792 item, int ticks) {
		this.item = Objects.requireNonNull(item, "item");
		// Stored without a range check, so zero or negative values pass through as given.
		this.ticks = ticks;
	}

	public class_1792 getItem() {
		return item;
	}

	public int getTicks() {
		return ticks;
	}
}

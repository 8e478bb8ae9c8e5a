/*
 * Non-cancelable notice naming the item whose cooldown has ended; it carries only that non-null
 * item, fixed at construction.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1792;

/**
 * Fired after an item cooldown ends.
 */
public class ItemCooldownEndEvent extends GeminiEvent {
	private final class_1792 item;

	public ItemCooldownEndEvent(class_1792 item) {
		this.item = Objects.requireNonNull(item, "item");
	}

	public class_1792 getItem() {
		return item;
	}
}

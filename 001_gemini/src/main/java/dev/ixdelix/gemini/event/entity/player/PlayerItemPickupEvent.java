package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a player picks up an item.
 */
@Cancelable
public class PlayerItemPickupEvent extends PlayerEvent {
	private final class_1542 itemEntity;
	private final class_1799 stack;

	public PlayerItemPickupEvent(class_1657 player, class_1542 itemEntity, class_1799 stack) {
		super(player);
		this.itemEntity = Objects.requireNonNull(itemEntity, "itemEntity");
		// The stack is required separately from the item entity and stored as passed; nothing here
		// checks that the two agree.
		this.stack = Objects.requireNonNull(stack, "stack");
	}

	/**
	 * @return The item entity being picked up.
	 */
	public class_1542 getItemEntity() {
		return itemEntity;
	}

	/**
	 * @return The stack being picked up.
	 */
	public class_1799 getStack() {
		return stack;
	}
}

/*
 * Cancelable durability-damage event: ItemEvent holds the stack, and this class adds the non-null
 * entity and slot plus an editable amount.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

/**
 * Fired when an item is about to take durability damage.
 */
@Cancelable
public class ItemDamageEvent extends ItemEvent {
	private final class_1309 entity;
	private final class_1304 slot;
	/**
	 * This is the only field that is not final, so the value read after listeners run may differ
	 * from the one passed in.
	 */
	private int amount;

	public ItemDamageEvent(class_1799 stack, class_1309 entity, class_1304 slot, int amount) {
		super(stack);
		this.entity = Objects.requireNonNull(entity, "entity");
		this.slot = Objects.requireNonNull(slot, "slot");
		this.amount = amount;
	}

	public class_1309 getEntity() {
		return entity;
	}

	public class_1304 getSlot() {
		return slot;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * Any int is accepted, including zero and negative values.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}
}

/*
 * Slot-indexed item storage contract. insert and extract take a simulate flag and return
 * class_1799 stacks, and isValid and slotLimit describe what a slot accepts.
 */
package dev.ixdelix.gemini.capability;

import net.minecraft.class_1799;

public interface ItemStorageView {
	int slots();

	class_1799 getSlot(int slot);

	int slotLimit(int slot);

	boolean isValid(int slot, class_1799 stack);

	class_1799 insert(int slot, class_1799 stack, boolean simulate);

	class_1799 extract(int slot, int amount, boolean simulate);
}

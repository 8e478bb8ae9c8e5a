/*
 * Exposes one slot of the parent item adapter's Gemini storage as a Fabric single-slot storage.
 * Reads go straight to the parent's storage on every call. Writes register a snapshot with the
 * transaction, call the storage with false as the last argument, and raise the parent's version
 * through markChanged when anything moved.
 */
package dev.ixdelix.gemini.capability.compat.transfer;

import dev.ixdelix.gemini.capability.internal.TransactionSnapshots;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

final class FabricItemSlotAdapter implements SingleSlotStorage<ItemVariant> {
    private final FabricItemStorageAdapter parent;
    private final int slot;

    FabricItemSlotAdapter(FabricItemStorageAdapter parent, int slot) {
        this.parent = parent;
        this.slot = slot;
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        if (maxAmount == 0L) {
            return 0L;
        }
        TransactionSnapshots.itemStorage(parent.storage(), transaction);
        // Fabric amounts are long values while the stack takes an int, so the request is capped.
        // For example, 5000000000 becomes 2147483647.
        int requested = (int) Math.min(Integer.MAX_VALUE, maxAmount);
        class_1799 remaining = parent.storage().insert(slot, resource.toStack(requested), false);
        // The count inserted is whatever the storage did not hand back. For example, a request of
        // 64 with a remainder whose method_7947 is 10 gives 54.
        int inserted = requested - remaining.method_7947();
        if (inserted > 0) {
            parent.markChanged(transaction);
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        class_1799 current = parent.storage().getSlot(slot);
        // An empty or non-matching slot returns before the snapshot, so nothing is registered with
        // the transaction.
        if (current.method_7960() || !resource.matches(current)) {
            return 0L;
        }
        TransactionSnapshots.itemStorage(parent.storage(), transaction);
        // The request is capped both at the int range and at the slot's current method_7947.
        int requested = (int) Math.min(Math.min(Integer.MAX_VALUE, maxAmount), current.method_7947());
        class_1799 extracted = parent.storage().extract(slot, requested, false);
        if (!extracted.method_7960()) {
            parent.markChanged(transaction);
        }
        // Reports the method_7947 of the stack that was actually removed, which may be less than
        // requested.
        return extracted.method_7947();
    }

    @Override
    public boolean isResourceBlank() {
        return getResource().isBlank();
    }

    @Override
    public ItemVariant getResource() {
        class_1799 stack = parent.storage().getSlot(slot);
        return stack.method_7960() ? ItemVariant.blank() : ItemVariant.of(stack);
    }

    @Override
    public long getAmount() {
        class_1799 stack = parent.storage().getSlot(slot);
        // An empty slot reports zero without reading its count.
        return stack.method_7960() ? 0L : stack.method_7947();
    }

    @Override
    public long getCapacity() {
        // The capacity comes from the storage's slotLimit for this slot and does not depend on the
        // item in it.
        return parent.storage().slotLimit(slot);
    }
}

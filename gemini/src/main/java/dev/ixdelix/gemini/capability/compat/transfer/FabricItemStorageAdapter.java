/*
 * Wraps a Gemini item storage as a slotted Fabric storage of ItemVariant. Whole-storage insert and
 * extract walk the slots in index order, with each int request capped from the long amount. Insert
 * offers the stack to every slot and lets the storage decide how much it takes. Extract skips
 * empty or non-matching slots. The per-slot adapters are made once and share this object's storage
 * and version counter through storage() and markChanged().
 */
package dev.ixdelix.gemini.capability.compat.transfer;

import dev.ixdelix.gemini.capability.ItemStorageView;
import dev.ixdelix.gemini.capability.internal.TransactionSnapshots;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

/**
 * Compatibility adapter that exposes a Gemini {@link ItemStorageView} through Fabric's transactional item
 * API.
 *
 * <p>Transfers mutate the storage directly after registering a transaction snapshot of it.
 */
public final class FabricItemStorageAdapter implements SlottedStorage<ItemVariant> {
    private final ItemStorageView storage;
    /**
     * Runs in the transaction of each change, e.g. to write an item's stack back through Fabric's
     * context for it.
     */
    private final Consumer<TransactionContext> onChange;
    /**
     * The slot count is read once, so later changes in the storage's size are not seen here.
     */
    private final int slots;
    /**
     * Built once, so getSlot and iterator always hand out the same adapter for a given index.
     */
    private final FabricItemSlotAdapter[] slotAdapters;
    private long version;

    /**
     * Creates an adapter.
     *
     * @param storage the Gemini item storage to expose
     */
    public FabricItemStorageAdapter(ItemStorageView storage) {
        this(storage, transaction -> { });
    }

    /**
     * Creates an adapter that runs onChange after each change.
     *
     * @param storage the Gemini item storage to expose
     * @param onChange called with the transaction of each change
     */
    FabricItemStorageAdapter(ItemStorageView storage, Consumer<TransactionContext> onChange) {
        this.storage = Objects.requireNonNull(storage, "storage");
        this.onChange = onChange;
        this.slots = storage.slots();
        this.slotAdapters = new FabricItemSlotAdapter[slots];
        for (int slot = 0; slot < slots; slot++) {
            slotAdapters[slot] = new FabricItemSlotAdapter(this, slot);
        }
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        if (maxAmount == 0L) {
            return 0L;
        }
        TransactionSnapshots.itemStorage(storage, transaction);
        long inserted = 0L;
        // Every slot is offered the stack whatever it currently holds, and the storage's insert
        // decides acceptance. For example, with 10 requested and slot 0 taking 6, slot 1 is
        // offered 4.
        for (int slot = 0; slot < slots && inserted < maxAmount; slot++) {
            // The remaining request is capped to the int range for each slot.
            int requested = (int) Math.min(Integer.MAX_VALUE, maxAmount - inserted);
            class_1799 remaining = storage.insert(slot, resource.toStack(requested), false);
            // The amount is counted from what the storage returned, not from what was offered.
            inserted += requested - remaining.method_7947();
        }
        if (inserted > 0L) {
            markChanged(transaction);
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        if (maxAmount == 0L) {
            return 0L;
        }
        TransactionSnapshots.itemStorage(storage, transaction);
        long extracted = 0L;
        for (int slot = 0; slot < slots && extracted < maxAmount; slot++) {
            class_1799 current = storage.getSlot(slot);
            if (current.method_7960() || !resource.matches(current)) {
                continue;
            }
            // The request is capped at the int range, at what is still wanted, and at the slot's
            // current method_7947.
            int requested = (int) Math.min(Math.min(Integer.MAX_VALUE, maxAmount - extracted), current.method_7947());
            extracted += storage.extract(slot, requested, false).method_7947();
        }
        if (extracted > 0L) {
            markChanged(transaction);
        }
        return extracted;
    }

    @Override
    public int getSlotCount() {
        return slots;
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        if (slot < 0 || slot >= slots) {
            // Out-of-range indexes are rejected here instead of surfacing as an array error.
            throw new IndexOutOfBoundsException("Slot " + slot + " is outside [0, " + slots + ")");
        }
        return slotAdapters[slot];
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        // A fixed-size list backed by the adapter array, iterated in slot order.
        return Arrays.<StorageView<ItemVariant>>asList(slotAdapters).iterator();
    }

    @Override
    public long getVersion() {
        return version;
    }

    void markChanged(TransactionContext transaction) {
        version++;
        onChange.accept(transaction);
    }

    ItemStorageView storage() {
        return storage;
    }
}

/*
 * Records the current contents of an item or fluid storage and registers callbacks on a Fabric
 * transaction that put those contents back if the transaction is aborted. The callbacks share one
 * AtomicBoolean, so a rollback runs at most once. Restoring a slot or tank first extracts or
 * drains whatever it holds, then inserts or fills the value from the snapshot.
 */
package dev.ixdelix.gemini.capability.internal;

import dev.ixdelix.gemini.capability.FluidStorageView;
import dev.ixdelix.gemini.capability.GeminiFluidStack;
import dev.ixdelix.gemini.capability.ItemStorageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1799;

public final class TransactionSnapshots {
	private TransactionSnapshots() {
	}

	public static void itemStorage(ItemStorageView storage, TransactionContext transaction) {
		// The snapshot is taken at call time, so this must be called before the storage is changed
		// within the transaction.
		List<class_1799> snapshot = new ArrayList<>(storage.slots());
		for (int slot = 0; slot < storage.slots(); slot++) {
			snapshot.add(storage.getSlot(slot).method_7972());
		}

		AtomicBoolean restored = new AtomicBoolean();
		// The close callback covers an abort of this transaction; after a nested commit it moves to
		// the parent, so an abort further out restores in reverse order with the parent's snapshots.
		rollbackOnAbort(transaction, restored, () -> restoreItems(storage, snapshot));
	}

	public static void fluidStorage(FluidStorageView storage, TransactionContext transaction) {
		List<GeminiFluidStack> snapshot = new ArrayList<>(storage.tanks());
		for (int tank = 0; tank < storage.tanks(); tank++) {
			snapshot.add(storage.getTank(tank).copy());
		}

		AtomicBoolean restored = new AtomicBoolean();
		rollbackOnAbort(transaction, restored, () -> restoreFluids(storage, snapshot));
	}

	private static void restoreItems(ItemStorageView storage, List<class_1799> snapshot) {
		// Only indices present both now and in the snapshot are restored, so slots added or lost
		// since the snapshot are left as they are.
		for (int slot = 0; slot < Math.min(storage.slots(), snapshot.size()); slot++) {
			class_1799 current = storage.getSlot(slot);
			// A null slot is skipped entirely and receives no snapshot value.
			if (current == null) {
				continue;
			}

			if (!current.method_7960()) {
				storage.extract(slot, current.method_7947(), false);
			}

			class_1799 expected = snapshot.get(slot);
			if (!expected.method_7960()) {
				storage.insert(slot, expected.method_7972(), false);
			}
		}
	}

	private static void restoreFluids(FluidStorageView storage, List<GeminiFluidStack> snapshot) {
		for (int tank = 0; tank < Math.min(storage.tanks(), snapshot.size()); tank++) {
			GeminiFluidStack current = storage.getTank(tank);
			if (!current.isEmpty()) {
				storage.drain(tank, current.amount(), false);
			}

			GeminiFluidStack expected = snapshot.get(tank);
			if (!expected.isEmpty()) {
				storage.fill(tank, expected.copy(), expected.amount(), false);
			}
		}
	}

	private static void rollbackOnAbort(TransactionContext transaction, AtomicBoolean restored, Runnable rollback) {
		transaction.addCloseCallback((closed, result) -> {
			if (result.wasCommitted() && closed.nestingDepth() > 0) {
				rollbackOnAbort(closed.getOpenTransaction(closed.nestingDepth() - 1), restored, rollback);
			} else {
				restoreOnce(restored, result, rollback);
			}
		});
	}

	// Runs the rollback at most once, and only when the transaction was aborted.
	private static void restoreOnce(AtomicBoolean restored, TransactionContext.Result result, Runnable rollback) {
		// A commit result does not consume the flag, so after an inner commit a later outer abort
		// still triggers the rollback.
		if (result.wasAborted() && restored.compareAndSet(false, true)) {
			rollback.run();
		}
	}
}

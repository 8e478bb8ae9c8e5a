/*
 * Exposes a snapshot-capable Gemini storage as a Team Reborn energy storage inside Fabric's
 * transaction system. Each real insert or extract first calls updateSnapshots, which records the
 * amount through createSnapshot on the first change within a transaction. If that transaction
 * aborts, Fabric calls readSnapshot, which writes the saved amount back through restoreAmount.
 */
package dev.ixdelix.gemini.energy.compat.teamreborn;

import dev.ixdelix.gemini.energy.SnapshotEnergyStorageView;

import java.util.Objects;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import team.reborn.energy.api.EnergyStorage;

/**
 * Adapts a Gemini energy implementation to a Fabric transactional Team Reborn Energy resource.
 */
public final class GeminiEnergyStorageAdapter extends SnapshotParticipant<Long> implements EnergyStorage {
    private final SnapshotEnergyStorageView storage;
    /**
     * Runs in the transaction of each change, e.g. to write an item's stack back through Fabric's
     * context for it.
     */
    private final Consumer<TransactionContext> onChange;

    public GeminiEnergyStorageAdapter(SnapshotEnergyStorageView storage) {
        this(storage, transaction -> { });
    }

    GeminiEnergyStorageAdapter(SnapshotEnergyStorageView storage, Consumer<TransactionContext> onChange) {
        this.storage = Objects.requireNonNull(storage, "storage");
        this.onChange = onChange;
    }

    @Override public boolean supportsInsertion() { return storage.canReceive(); }

    @Override
    public long insert(long amount, TransactionContext transaction) {
        // Returns 0 before touching the transaction, so calls that change nothing leave no
        // snapshot.
        if (amount <= 0L || !supportsInsertion()) return 0L;
        // The snapshot must be taken before the non-simulated receive; without it an aborted
        // transaction would keep the inserted energy.
        updateSnapshots(transaction);
        long received = storage.receive(amount, false);
        if (received > 0L) onChange.accept(transaction);
        return received;
    }

    @Override public boolean supportsExtraction() { return storage.canExtract(); }

    @Override
    public long extract(long amount, TransactionContext transaction) {
        if (amount <= 0L || !supportsExtraction()) return 0L;
        updateSnapshots(transaction);
        long extracted = storage.extract(amount, false);
        if (extracted > 0L) onChange.accept(transaction);
        return extracted;
    }

    @Override public long getAmount() { return storage.amount(); }
    @Override public long getCapacity() { return storage.capacity(); }

    /**
     * The snapshot is just the stored amount, which is all the wrapped storage needs in order to
     * roll back.
     */
    @Override protected Long createSnapshot() { return storage.snapshotAmount(); }

    @Override
    protected void readSnapshot(Long snapshot) {
        storage.restoreAmount(snapshot);
    }
}

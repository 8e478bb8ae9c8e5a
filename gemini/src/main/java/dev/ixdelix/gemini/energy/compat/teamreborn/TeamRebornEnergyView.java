/*
 * Presents a Team Reborn energy storage as a Gemini view by running each transfer in its own
 * Fabric transaction. A nested transaction is opened under the current one, or as an outer
 * transaction when none is open. It is committed only for real transfers. Closing without commit
 * aborts, so a simulated call reports the amount and then rolls it back.
 */
package dev.ixdelix.gemini.energy.compat.teamreborn;

import dev.ixdelix.gemini.capability.EnergyStorageView;

import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;

import team.reborn.energy.api.EnergyStorage;

/**
 * Presents a Team Reborn/Fabric energy storage as a Gemini energy view.
 */
public final class TeamRebornEnergyView implements EnergyStorageView {
    private final EnergyStorage storage;

    public TeamRebornEnergyView(EnergyStorage storage) {
        this.storage = Objects.requireNonNull(storage, "storage");
    }

    @Override public long capacity() { return storage.getCapacity(); }
    @Override public long amount() { return storage.getAmount(); }

    @Override
    public long receive(long amount, boolean simulate) {
        // Returns early so that requests of zero or less never open a transaction.
        if (amount <= 0L || !canReceive()) return 0L;
        try (Transaction transaction = Transaction.openNested(Transaction.getCurrentUnsafe())) {
            long accepted = storage.insert(amount, transaction);
            // When nested inside an outer transaction, this commit keeps the change only if that
            // outer transaction also commits.
            if (!simulate) transaction.commit();
            return accepted;
        }
    }

    @Override
    public long extract(long amount, boolean simulate) {
        if (amount <= 0L || !canExtract()) return 0L;
        try (Transaction transaction = Transaction.openNested(Transaction.getCurrentUnsafe())) {
            long removed = storage.extract(amount, transaction);
            if (!simulate) transaction.commit();
            return removed;
        }
    }

    @Override public boolean canReceive() { return storage.supportsInsertion(); }
    @Override public boolean canExtract() { return storage.supportsExtraction(); }
}

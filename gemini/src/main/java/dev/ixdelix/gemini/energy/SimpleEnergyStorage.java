/*
 * Energy storage that holds one mutable amount bounded by capacity, with per-call limits on
 * receive and extract. Simulated calls compute the same result without changing the amount.
 * snapshotAmount and restoreAmount expose the raw amount so a transaction wrapper can save it and
 * roll it back.
 */
package dev.ixdelix.gemini.energy;

/**
 * Reference energy storage for blocks, items, and entities.
 */
public final class SimpleEnergyStorage implements SnapshotEnergyStorageView {
    private final long capacity;
    private final long maxReceive;
    private final long maxExtract;
    private long amount;

    public SimpleEnergyStorage(long capacity) {
        this(capacity, capacity, capacity, 0L);
    }

    public SimpleEnergyStorage(long capacity, long maxReceive, long maxExtract) {
        this(capacity, maxReceive, maxExtract, 0L);
    }

    /**
     * Limits and the starting amount are clamped to capacity; with capacity 1000, maxReceive 5000
     * and initialAmount 1500, both become 1000.
     */
    public SimpleEnergyStorage(long capacity, long maxReceive, long maxExtract, long initialAmount) {
        if (capacity < 0L || maxReceive < 0L || maxExtract < 0L || initialAmount < 0L) {
            throw new IllegalArgumentException("Energy values cannot be negative");
        }
        this.capacity = capacity;
        this.maxReceive = Math.min(maxReceive, capacity);
        this.maxExtract = Math.min(maxExtract, capacity);
        this.amount = Math.min(initialAmount, capacity);
    }

    @Override public long capacity() { return capacity; }
    @Override public long amount() { return amount; }

    @Override
    public long receive(long amount, boolean simulate) {
        if (amount <= 0L || !canReceive()) return 0L;
        // Accepts the smallest of the request, the per-call limit and the free room; capacity 1000
        // holding 900 with maxReceive 200 and a request of 500 accepts 100.
        long accepted = Math.min(Math.min(amount, maxReceive), remainingCapacity());
        if (!simulate) this.amount += accepted;
        return accepted;
    }

    @Override
    public long extract(long amount, boolean simulate) {
        if (amount <= 0L || !canExtract()) return 0L;
        // Removal is limited by the per-call limit and the stored amount, so the amount cannot go
        // below zero.
        long removed = Math.min(Math.min(amount, maxExtract), this.amount);
        if (!simulate) this.amount -= removed;
        return removed;
    }

    /**
     * A zero limit disables that direction entirely; capacity 0 forces both limits to 0.
     */
    @Override public boolean canReceive() { return maxReceive > 0L; }
    @Override public boolean canExtract() { return maxExtract > 0L; }
    @Override public long snapshotAmount() { return amount; }
    /**
     * Out-of-range values are clamped into 0..capacity rather than rejected.
     */
    @Override public void restoreAmount(long amount) { this.amount = Math.max(0L, Math.min(amount, capacity)); }
}

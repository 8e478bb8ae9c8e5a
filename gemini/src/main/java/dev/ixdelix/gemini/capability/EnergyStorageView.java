/*
 * Energy storage contract with long amounts. receive and extract take a simulate flag, and
 * canReceive and canExtract default to true.
 */
package dev.ixdelix.gemini.capability;

public interface EnergyStorageView {
	long capacity();

	long amount();

	long receive(long amount, boolean simulate);

	long extract(long amount, boolean simulate);

	default boolean canReceive() {
		return true;
	}

	default boolean canExtract() {
		return true;
	}

	/**
	 * Clamped at zero, so capacity 100 with amount 120 gives 0 rather than -20.
	 */
	default long remainingCapacity() {
		return Math.max(0L, capacity() - amount());
	}
}

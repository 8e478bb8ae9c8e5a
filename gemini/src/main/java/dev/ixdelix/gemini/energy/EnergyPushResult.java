/*
 * Immutable accounting for one push, validated in the compact constructor so an invalid result can
 * never be built.
 */
package dev.ixdelix.gemini.energy;

/**
 * Result of one energy distribution operation.
 */
public record EnergyPushResult(long available, long extracted, long delivered, long rejected, int endpoints) {
    public EnergyPushResult {
        if (available < 0L || extracted < 0L || delivered < 0L || rejected < 0L || endpoints < 0) {
            throw new IllegalArgumentException("Energy push values cannot be negative");
        }
        // Amounts must narrow in order, available ≥ extracted ≥ delivered; for example extracted
        // 60 with delivered 70 throws. The rejected and endpoints values are checked only for
        // sign.
        if (extracted > available || delivered > extracted) {
            throw new IllegalArgumentException("Invalid energy push accounting");
        }
    }

    /**
     * @return {@code true} if at least one energy unit was accepted
     */
    public boolean movedEnergy() {
        return delivered > 0L;
    }
}

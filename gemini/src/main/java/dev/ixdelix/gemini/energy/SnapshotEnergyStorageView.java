/*
 * Lets a transaction layer read the stored amount before a change and write it back when the
 * change is rolled back.
 */
package dev.ixdelix.gemini.energy;

import dev.ixdelix.gemini.capability.EnergyStorageView;

/**
 * Public contract for energy implementations that can be wrapped as a transactional
 * Team Reborn Energy resource without exposing Fabric transfer types in the Gemini API.
 */
public interface SnapshotEnergyStorageView extends EnergyStorageView {
    long snapshotAmount();
    void restoreAmount(long amount);
}

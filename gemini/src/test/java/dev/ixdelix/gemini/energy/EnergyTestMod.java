/*
 * Registers the energy providers the tests look up in the shared GeminiCapabilities registry.
 * ENERGY_BLOCK answers from the AT position map, which EnergyTest fills. The level, ENTITY and
 * ITEM answer with fixed shared storages, CELL with a fresh Cell over the looked-up stack, and
 * TEAM_REBORN_BLOCK through the Team Reborn import. EnergyTest checks lookups by identity against
 * these constants.
 */
package dev.ixdelix.gemini.energy;

import dev.ixdelix.gemini.capability.CapabilityPriority;
import dev.ixdelix.gemini.capability.CapabilityRegistry;
import dev.ixdelix.gemini.capability.EnergyStorageView;
import dev.ixdelix.gemini.capability.GeminiCapabilities;
import dev.ixdelix.gemini.energy.compat.teamreborn.GeminiTeamRebornEnergy;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_4970;
import net.minecraft.class_9331;

/** The test mod's energy providers (test fabric.mod.json): registered at start, before a lookup seals the shared registry. */
public class EnergyTestMod implements ModInitializer {
    /** Energy blocks answer with the storage put at their position. */
    static final class_2248 ENERGY_BLOCK = new class_2248(class_4970.class_2251.method_9637());
    static final class_2248 TEAM_REBORN_BLOCK = new class_2248(class_4970.class_2251.method_9637());
    /**
     * A position with no entry gives null from get, so the block provider returns an empty
     * Optional and findBlock finds nothing.
     */
    static final Map<class_2338, EnergyStorageView> AT = new ConcurrentHashMap<>();
    static final class_1299<class_1297> ENTITY = new class_1299<>();
    static final class_1792 ITEM = new class_1792(new class_1792.class_1793());
    /**
     * Each of these is one shared instance, returned on every lookup, so tests can compare results
     * with assertSame.
     */
    static final SimpleEnergyStorage LEVEL_ENERGY = new SimpleEnergyStorage(100);
    static final SimpleEnergyStorage ENTITY_ENERGY = new SimpleEnergyStorage(200);
    static final SimpleEnergyStorage ITEM_ENERGY = new SimpleEnergyStorage(300);
    static final class_1792 CELL = new class_1792(new class_1792.class_1793());

    @Override
    public void onInitialize() {
        CapabilityRegistry registry = GeminiCapabilities.registry();
        registry.registerBlock(GeminiCapabilities.ENERGY, ENERGY_BLOCK, context -> Optional.ofNullable(AT.get(context.pos())), CapabilityPriority.NORMAL);
        registry.registerLevel(GeminiCapabilities.ENERGY, context -> Optional.of(LEVEL_ENERGY), CapabilityPriority.NORMAL);
        registry.registerEntity(GeminiCapabilities.ENERGY, ENTITY, context -> Optional.of(ENTITY_ENERGY), CapabilityPriority.NORMAL);
        registry.registerItem(GeminiCapabilities.ENERGY, ITEM, context -> Optional.of(ITEM_ENERGY), CapabilityPriority.NORMAL);
        // A new Cell is made for each lookup, but its energy lives in the stack's ENERGY
        // component, so separate Cells over the same stack agree.
        registry.registerItem(GeminiCapabilities.ENERGY, CELL, context -> Optional.of(new Cell(context.stack())), CapabilityPriority.NORMAL);
        GeminiTeamRebornEnergy.importBlock(TEAM_REBORN_BLOCK, CapabilityPriority.NORMAL);
    }

    /** An item's own energy, kept in a component of its stack. */
    record Cell(class_1799 stack) implements SnapshotEnergyStorageView {
        static final class_9331<Long> ENERGY = new class_9331<>() { };

        @Override public long capacity() { return 1000L; }
        /**
         * The component's value, or 0 when the stack has none.
         */
        @Override public long amount() { return stack.method_57825(ENERGY, 0L); }
        @Override public long snapshotAmount() { return amount(); }
        /**
         * Also serves as the setter for receive and extract; the snapshot is simply the stored
         * amount.
         */
        @Override public void restoreAmount(long amount) { stack.method_57379(ENERGY, amount); }

        @Override
        public long receive(long amount, boolean simulate) {
            // Here amount is the request and amount() the stored value; there is no per-call
            // limit, only the room below 1000, so 120 into an empty cell takes 120.
            long taken = Math.min(amount, capacity() - amount());
            if (!simulate) restoreAmount(amount() + taken);
            return taken;
        }

        @Override
        public long extract(long amount, boolean simulate) {
            // Takes at most what is stored: a real extract of 50 from 120 leaves 70.
            long taken = Math.min(amount, amount());
            if (!simulate) restoreAmount(amount() - taken);
            return taken;
        }
    }
}

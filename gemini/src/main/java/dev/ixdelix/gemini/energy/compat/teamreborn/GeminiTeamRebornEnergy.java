/*
 * Connects the Gemini registry and the Team Reborn energy lookups in both directions. Export
 * methods register Team Reborn providers that resolve the Gemini ENERGY capability on every lookup
 * and adapt it when it supports snapshots. Import methods register Gemini providers that query
 * Team Reborn's SIDED lookup and wrap the result as a view. The sets track what has been exported
 * so repeated calls do not register a provider twice.
 */
package dev.ixdelix.gemini.energy.compat.teamreborn;

import dev.ixdelix.gemini.capability.BlockCapabilityContext;
import dev.ixdelix.gemini.capability.CapabilityPriority;
import dev.ixdelix.gemini.capability.EnergyStorageView;
import dev.ixdelix.gemini.capability.GeminiCapabilities;
import dev.ixdelix.gemini.capability.ItemCapabilityContext;
import dev.ixdelix.gemini.capability.compat.transfer.GeminiFabricTransfer;
import dev.ixdelix.gemini.energy.SnapshotEnergyStorageView;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.EnergyStorage;

/**
 * Direct integration between Gemini Energy and legacy Team Reborn Energy.
 *
 * <p>Export methods publish Gemini energy storages through the Team Reborn Energy
 * lookups. Import methods register legacy Team Reborn Energy endpoints with the
 * Gemini registry.
 */
public final class GeminiTeamRebornEnergy {
    /**
     * Concurrent key sets make add atomic, so two threads exporting the same key register it only
     * once.
     */
    private static final Set<class_2591<?>> EXPORTED_BLOCK_ENTITIES = ConcurrentHashMap.newKeySet();
    private static final Set<class_2248> EXPORTED_BLOCKS = ConcurrentHashMap.newKeySet();
    private static final Set<class_1792> EXPORTED_ITEMS = ConcurrentHashMap.newKeySet();

    private GeminiTeamRebornEnergy() {}

    public static void exportBlockEntity(class_2591<?> type) {
        Objects.requireNonNull(type, "type");
        // add returns false for a key already seen, so a duplicate export returns without
        // registering again.
        if (!EXPORTED_BLOCK_ENTITIES.add(type)) return;
        // Resolution happens at lookup time; when Gemini has no storage, or it cannot take
        // snapshots, the provider returns null.
        EnergyStorage.SIDED.registerForBlockEntities(
                (blockEntity, direction) -> adapter(findBlock(blockEntity, direction).orElse(null)),
                type
        );
    }

    public static void exportBlock(class_2248 block) {
        Objects.requireNonNull(block, "block");
        if (!EXPORTED_BLOCKS.add(block)) return;
        EnergyStorage.SIDED.registerForBlocks(
                (level, pos, state, blockEntity, direction) -> adapter(
                        GeminiCapabilities.registry()
                                .find(GeminiCapabilities.ENERGY,
                                        new BlockCapabilityContext(level, pos, state, blockEntity, direction))
                                .orElse(null)
                ),
                block
        );
    }

    /**
     * The item context gets a null holder and null third argument. Fabric's stack is a copy, so
     * each change to it is written back through the Fabric item context passed to the provider.
     */
    public static void exportContainedItem(class_1792 item) {
        Objects.requireNonNull(item, "item");
        if (!EXPORTED_ITEMS.add(item)) return;
        EnergyStorage.ITEM.registerForItems(
                (stack, context) -> adapter(
                        GeminiCapabilities.registry()
                                .find(GeminiCapabilities.ENERGY,
                                        new ItemCapabilityContext(stack, null, null))
                                .orElse(null),
                        GeminiFabricTransfer.writeBack(stack, context)
                ),
                item
        );
    }

    /**
     * The provider takes its context as a BlockCapabilityContext before querying Team Reborn, so it
     * relies on the registry passing a block context for block-entity registrations.
     */
    public static void importBlockEntity(class_2591<?> type, CapabilityPriority priority) {
        Objects.requireNonNull(type, "type");
        GeminiCapabilities.registry().registerBlockEntity(
                GeminiCapabilities.ENERGY,
                type,
                context -> findTeamRebornStorage(context, priority),
                priority
        );
    }

    public static void importBlock(class_2248 block, CapabilityPriority priority) {
        Objects.requireNonNull(block, "block");
        GeminiCapabilities.registry().registerBlock(
                GeminiCapabilities.ENERGY,
                block,
                context -> findTeamRebornStorage(context, priority),
                priority
        );
    }

    /**
     * Each call creates a new view over the given storage.
     */
    public static EnergyStorageView wrap(EnergyStorage storage) {
        return new TeamRebornEnergyView(storage);
    }

    @Nullable
    public static GeminiEnergyStorageAdapter adapter(@Nullable EnergyStorageView view) {
        return adapter(view, transaction -> { });
    }

    @Nullable
    private static GeminiEnergyStorageAdapter adapter(@Nullable EnergyStorageView view, Consumer<TransactionContext> onChange) {
        return view instanceof SnapshotEnergyStorageView snapshot
                ? new GeminiEnergyStorageAdapter(snapshot, onChange)
                : null;
    }

    /**
     * Level, position and state are taken from the block entity; one that has no level yields
     * empty instead of a lookup.
     */
    private static Optional<EnergyStorageView> findBlock(class_2586 blockEntity, class_2350 direction) {
        class_1937 level = blockEntity.method_10997();
        if (level == null) return Optional.empty();
        return GeminiCapabilities.registry().find(
                GeminiCapabilities.ENERGY,
                new BlockCapabilityContext(level, blockEntity.method_11016(),
                        level.method_8320(blockEntity.method_11016()), blockEntity, direction)
        );
    }

    /**
     * The priority argument is not used; it matters only when the provider is registered.
     */
    private static Optional<EnergyStorageView> findTeamRebornStorage(BlockCapabilityContext context, CapabilityPriority ignored) {
        EnergyStorage storage = EnergyStorage.SIDED.find(
                context.level(), context.pos(), context.state(), context.blockEntity(), context.direction()
        );
        // A null result from the Team Reborn lookup means no endpoint and becomes an empty
        // Optional.
        return storage == null ? Optional.empty() : Optional.of(wrap(storage));
    }
}

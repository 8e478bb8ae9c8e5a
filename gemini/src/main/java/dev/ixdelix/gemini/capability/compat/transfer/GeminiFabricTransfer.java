/*
 * Registers Fabric Transfer lookups that resolve Gemini item or fluid storage capabilities and
 * wrap them in the adapters of this package. The registration methods have overloads for block
 * entity types, blocks and items. Each overload without a registry uses the global one. Static
 * concurrent sets make each target register at most once per kind. Every lookup and every public
 * find method builds a capability context, queries the registry, and returns a new adapter or
 * null. Because a new adapter is made on each lookup, version counters start fresh every time.
 */
package dev.ixdelix.gemini.capability.compat.transfer;

import dev.ixdelix.gemini.capability.BlockCapabilityContext;
import dev.ixdelix.gemini.capability.CapabilityRegistry;
import dev.ixdelix.gemini.capability.GeminiCapabilities;
import dev.ixdelix.gemini.capability.ItemCapabilityContext;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Public exporter from Gemini Capabilities to Fabric Transfer API objects.
 */
public final class GeminiFabricTransfer {
    /**
     * One set per lookup kind and target kind, so registering a type for item storage does not
     * block registering it for fluid storage. The concurrent key sets let registration calls run
     * from several threads.
     */
    private static final Set<class_2591<?>> EXPORTED_ITEM_BLOCK_ENTITIES = ConcurrentHashMap.newKeySet();
    private static final Set<class_2591<?>> EXPORTED_FLUID_BLOCK_ENTITIES = ConcurrentHashMap.newKeySet();
    private static final Set<class_2248> EXPORTED_ITEM_BLOCKS = ConcurrentHashMap.newKeySet();
    private static final Set<class_2248> EXPORTED_FLUID_BLOCKS = ConcurrentHashMap.newKeySet();
    private static final Set<class_1792> EXPORTED_ITEM_ITEMS = ConcurrentHashMap.newKeySet();
    private static final Set<class_1792> EXPORTED_FLUID_ITEMS = ConcurrentHashMap.newKeySet();

    private GeminiFabricTransfer() {
    }

    /**
     * Registers an item Storage lookup for a Gemini-resolved block entity type.
     *
     * @param type block entity type carrying the capability
     */
    public static void exportItemStorage(class_2591<?> type) {
        exportItemStorage(type, GeminiCapabilities.registry());
    }

    /**
     * Registers an item Storage lookup for a Gemini-resolved block entity type.
     *
     * @param type block entity type carrying the capability
     * @param registry registry used for resolution
     */
    public static void exportItemStorage(class_2591<?> type, CapabilityRegistry registry) {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(registry, "registry");
        // add returns false for a type already present, so repeat calls are ignored. The registry
        // passed on the first call is the one the lookup keeps using.
        if (EXPORTED_ITEM_BLOCK_ENTITIES.add(type)) {
            // The context is rebuilt from the block entity on every lookup, so it reflects the
            // entity's current level and position.
            ItemStorage.SIDED.registerForBlockEntities((blockEntity, direction) ->
                    findItem(registry, context(blockEntity, direction)), type);
        }
    }

    /**
     * Registers a fluid Storage lookup for a Gemini-resolved block entity type.
     *
     * @param type block entity type carrying the capability
     */
    public static void exportFluidStorage(class_2591<?> type) {
        exportFluidStorage(type, GeminiCapabilities.registry());
    }

    /**
     * Registers a fluid Storage lookup for a Gemini-resolved block entity type.
     *
     * @param type block entity type carrying the capability
     * @param registry registry used for resolution
     */
    public static void exportFluidStorage(class_2591<?> type, CapabilityRegistry registry) {
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(registry, "registry");
        if (EXPORTED_FLUID_BLOCK_ENTITIES.add(type)) {
            FluidStorage.SIDED.registerForBlockEntities((blockEntity, direction) ->
                    findFluid(registry, context(blockEntity, direction)), type);
        }
    }

    /**
     * Registers an item Storage lookup for a block.
     *
     * @param block block carrying the capability
     */
    public static void exportItemStorage(class_2248 block) {
        exportItemStorage(block, GeminiCapabilities.registry());
    }

    /**
     * Registers an item Storage lookup for a block.
     *
     * @param block block carrying the capability
     * @param registry registry used for resolution
     */
    public static void exportItemStorage(class_2248 block, CapabilityRegistry registry) {
        Objects.requireNonNull(block, "block");
        Objects.requireNonNull(registry, "registry");
        if (EXPORTED_ITEM_BLOCKS.add(block)) {
            // Block lookups pass Fabric's level, position, state, nullable block entity and side
            // straight into the context.
            ItemStorage.SIDED.registerForBlocks((level, pos, state, blockEntity, direction) ->
                    findItem(registry, new BlockCapabilityContext(level, pos, state, blockEntity, direction)), block);
        }
    }

    /**
     * Registers a fluid Storage lookup for a block.
     *
     * @param block block carrying the capability
     */
    public static void exportFluidStorage(class_2248 block) {
        exportFluidStorage(block, GeminiCapabilities.registry());
    }

    /**
     * Registers a fluid Storage lookup for a block.
     *
     * @param block block carrying the capability
     * @param registry registry used for resolution
     */
    public static void exportFluidStorage(class_2248 block, CapabilityRegistry registry) {
        Objects.requireNonNull(block, "block");
        Objects.requireNonNull(registry, "registry");
        if (EXPORTED_FLUID_BLOCKS.add(block)) {
            FluidStorage.SIDED.registerForBlocks((level, pos, state, blockEntity, direction) ->
                    findFluid(registry, new BlockCapabilityContext(level, pos, state, blockEntity, direction)), block);
        }
    }

    /**
     * Registers an item Storage lookup for a contained-inventory item.
     *
     * @param item item providing the capability
     */
    public static void exportContainedItemStorage(class_1792 item) {
        exportContainedItemStorage(item, GeminiCapabilities.registry());
    }

    /**
     * Registers an item Storage lookup for a contained-inventory item.
     *
     * @param item item providing the capability
     * @param registry registry used for resolution
     */
    public static void exportContainedItemStorage(class_1792 item, CapabilityRegistry registry) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(registry, "registry");
        if (EXPORTED_ITEM_ITEMS.add(item)) {
            // The context gets the stack with a null holder and a null third value. Fabric's stack
            // is a copy, so each change to it is written back through Fabric's container context.
            ItemStorage.ITEM.registerForItems((stack, container) ->
                    findItem(registry, new ItemCapabilityContext(stack, null, null), writeBack(stack, container)), item);
        }
    }

    /**
     * Registers a fluid Storage lookup for a contained-inventory item.
     *
     * @param item item providing the capability
     */
    public static void exportContainedFluidStorage(class_1792 item) {
        exportContainedFluidStorage(item, GeminiCapabilities.registry());
    }

    /**
     * Registers a fluid Storage lookup for a contained-inventory item.
     *
     * @param item item providing the capability
     * @param registry registry used for resolution
     */
    public static void exportContainedFluidStorage(class_1792 item, CapabilityRegistry registry) {
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(registry, "registry");
        if (EXPORTED_FLUID_ITEMS.add(item)) {
            // Same as the item version, but resolves the fluid capability.
            FluidStorage.ITEM.registerForItems((stack, container) ->
                    findFluid(registry, new ItemCapabilityContext(stack, null, null), writeBack(stack, container)), item);
        }
    }

    /**
     * Adapts a block lookup to Fabric item storage.
     *
     * @param registry registry used for resolution
     * @param level level containing the block
     * @param pos block position
     * @param state state, or {@code null} to load it from the level
     * @param blockEntity matching block entity, or {@code null}
     * @param direction access side, or {@code null}
     * @return a Fabric item Storage, or {@code null} when absent
     */
    public static @Nullable Storage<ItemVariant> findItemStorage(CapabilityRegistry registry, class_1937 level,
                                                                  class_2338 pos, @Nullable class_2680 state,
                                                                  @Nullable class_2586 blockEntity,
                                                                  @Nullable class_2350 direction) {
        // The state is loaded with method_8320 only when the caller passes none.
        class_2680 resolvedState = state == null ? level.method_8320(pos) : state;
        return findItem(registry, new BlockCapabilityContext(level, pos, resolvedState, blockEntity, direction));
    }

    /**
     * Adapts an item stack lookup to Fabric item storage.
     *
     * @param registry registry used for resolution
     * @param stack stack providing the capability
     * @param holder optional holder
     * @return a Fabric item Storage, or {@code null} when absent
     */
    public static @Nullable Storage<ItemVariant> findItemStorage(CapabilityRegistry registry, class_1799 stack,
                                                                  @Nullable class_1309 holder) {
        // The holder is passed through and may be null. The caller holds the stack that changes.
        return findItem(registry, new ItemCapabilityContext(stack, holder, null), transaction -> { });
    }

    /**
     * Adapts a block lookup to Fabric fluid storage.
     *
     * @param registry registry used for resolution
     * @param level level containing the block
     * @param pos block position
     * @param state state, or {@code null} to load it from the level
     * @param blockEntity matching block entity, or {@code null}
     * @param direction access side, or {@code null}
     * @return a Fabric fluid Storage, or {@code null} when absent
     */
    public static @Nullable Storage<FluidVariant> findFluidStorage(CapabilityRegistry registry, class_1937 level,
                                                                    class_2338 pos, @Nullable class_2680 state,
                                                                    @Nullable class_2586 blockEntity,
                                                                    @Nullable class_2350 direction) {
        class_2680 resolvedState = state == null ? level.method_8320(pos) : state;
        return findFluid(registry, new BlockCapabilityContext(level, pos, resolvedState, blockEntity, direction));
    }

    private static @Nullable Storage<ItemVariant> findItem(CapabilityRegistry registry,
                                                             BlockCapabilityContext context) {
        // An empty result maps to null, and a present one is wrapped in a new adapter.
        return registry.find(GeminiCapabilities.ITEM_STORAGE, context)
                .map(FabricItemStorageAdapter::new)
                .orElse(null);
    }

    private static @Nullable Storage<ItemVariant> findItem(CapabilityRegistry registry,
                                                             ItemCapabilityContext context,
                                                             Consumer<TransactionContext> onChange) {
        return registry.find(GeminiCapabilities.ITEM_STORAGE, context)
                .map(storage -> new FabricItemStorageAdapter(storage, onChange))
                .orElse(null);
    }

    private static @Nullable Storage<FluidVariant> findFluid(CapabilityRegistry registry,
                                                              BlockCapabilityContext context) {
        return registry.find(GeminiCapabilities.FLUID_STORAGE, context)
                .map(FabricFluidStorageAdapter::new)
                .orElse(null);
    }

    private static @Nullable Storage<FluidVariant> findFluid(CapabilityRegistry registry,
                                                              ItemCapabilityContext context,
                                                              Consumer<TransactionContext> onChange) {
        return registry.find(GeminiCapabilities.FLUID_STORAGE, context)
                .map(storage -> new FabricFluidStorageAdapter(storage, onChange))
                .orElse(null);
    }

    /**
     * Writes the changed stack back through Fabric's container context in the transaction of the
     * change, so the held item changes and an abort puts it back.
     */
    public static Consumer<TransactionContext> writeBack(class_1799 stack, ContainerItemContext container) {
        return transaction -> container.exchange(ItemVariant.of(stack), container.getAmount(), transaction);
    }

    /**
     * Turns a block entity into a context. A block entity without a level cannot be resolved and
     * throws instead of returning null.
     */
    private static BlockCapabilityContext context(class_2586 blockEntity, @Nullable class_2350 direction) {
        class_1937 level = blockEntity.method_10997();
        if (level == null) {
            throw new IllegalStateException("Block entity has no level: " + blockEntity);
        }
        class_2338 pos = blockEntity.method_11016();
        // The state is read from the level at the entity's position on each lookup.
        return new BlockCapabilityContext(level, pos, level.method_8320(pos), blockEntity, direction);
    }
}

/*
 * Checks the capability registry and its bridge to Fabric's transfer API against one shared game
 * level. The first test reads the global registry that the statically imported CapabilityTestMod
 * values fill. The rest build their own CapabilityRegistry, so their providers stay out of the
 * global one. Items, Tank and Pouch at the bottom are the Gemini storages the providers return.
 * Their counts after each transaction show what Fabric committed or rolled back.
 */
package dev.ixdelix.gemini.capability;

import static dev.ixdelix.gemini.capability.CapabilityTestMod.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.capability.compat.transfer.FabricItemStorageAdapter;
import dev.ixdelix.gemini.capability.compat.transfer.GeminiFabricTransfer;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3612;
import net.minecraft.class_4970;
import net.minecraft.class_9331;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The three jobs of the capability part, then the rules of lookup order, sealing and transaction rollback. */
class CapabilityTest {
    /**
     * A fresh item that every item transfer moves; STONE_VARIANT wraps a one-count stack of it so
     * Fabric calls can name it.
     */
    static final class_1792 STONE = new class_1792(new class_1792.class_1793());
    static final ItemVariant STONE_VARIANT = ItemVariant.of(new class_1799(STONE));
    static final FluidVariant WATER = FluidVariant.of(class_3612.field_15910);
    /**
     * Set once in start and shared by all tests, so each test works at its own x (9100, 9200,
     * 9300, 9400) and blocks placed by one cannot answer another's lookups.
     */
    static class_1937 level;

    @BeforeAll
    static void start() {
        // Must run before any test touches level, which is taken from the started server through
        // method_30002.
        Launcher.start(EnvType.CLIENT);
        level = Launcher.server().method_30002();
    }

    /**
     * Each call makes a new block, so a provider registered for it answers only in the test that
     * created it.
     */
    static class_2248 block() {
        return new class_2248(class_4970.class_2251.method_9637());
    }

    @Test
    void registryAnswersMostSpecificAndHighestPriorityFirst() {
        CapabilityRegistry registry = GeminiCapabilities.registry();
        // unregister reports true only the first time; the second call and isRegistered both show
        // the handle stays removed.
        assertTrue(dropped.unregister());
        assertFalse(dropped.unregister());
        assertFalse(dropped.isRegistered());
        class_2338 pos = new class_2338(9100, 70, 0);
        class_2586 blockEntity = new class_2586(BLOCK_ENTITY, pos, BLOCK.method_9564());
        // The most specific provider answers first: the block entity's type, then its class, then
        // the block.
        assertEquals(List.of("block entity type", "block entity class", "block"),
                registry.findAll(NAME, new BlockCapabilityContext(level, pos, BLOCK.method_9564(), blockEntity, null)));
        // With no block entity in the context only the block provider can answer, and find returns
        // that first answer.
        assertEquals(Optional.of("block"), registry.find(NAME, new BlockCapabilityContext(level, pos, BLOCK.method_9564(), null, class_2350.field_11036)));
        assertEquals(List.of("entity type", "entity class"), registry.findAll(NAME, new EntityCapabilityContext(new class_1297(ENTITY, level), null)));
        // The two item contexts differ only in stack count: a count of 2 adds "stack" after
        // "item", while a count of 1 leaves only "item".
        assertEquals(List.of("item", "stack"), registry.findAll(NAME, new ItemCapabilityContext(new class_1799(ITEM, 2), null, null)));
        assertEquals(List.of("item"), registry.findAll(NAME, new ItemCapabilityContext(new class_1799(ITEM, 1), null, null)));
        // Both providers target the level, so the NORMAL answer comes before the LOW one.
        assertEquals(List.of("level normal", "level low"), registry.findAll(NAME, new LevelCapabilityContext(level)));
        assertFalse(registry.provides(NAME, new BlockCapabilityContext(level, pos, class_2246.field_10124.method_9564(), null, null)));
        // The lookups above sealed the global registry, so a late registration throws even at
        // HIGHEST priority.
        assertTrue(registry.isSealed());
        assertThrows(IllegalStateException.class, () -> registry.registerLevel(NAME, context -> Optional.of("late"), CapabilityPriority.HIGHEST));
    }

    @Test
    void exportedStoragesCommitAndRollBackForFabricCallers() {
        CapabilityRegistry registry = new CapabilityRegistry();
        class_2248 block = block();
        class_2591<class_2586> type = new class_2591<>(Set.of(block));
        // Two slots of 64: inserting 100 fills slot 0 to 64 and slot 1 to 36.
        Items items = new Items(2);
        Tank tank = new Tank(1000);
        registry.registerBlockEntity(GeminiCapabilities.ITEM_STORAGE, type, context -> Optional.of(items), CapabilityPriority.NORMAL);
        registry.registerBlock(GeminiCapabilities.FLUID_STORAGE, block, context -> Optional.of(tank), CapabilityPriority.NORMAL);
        // Exporting makes the Gemini storages reachable through Fabric's ItemStorage.SIDED and
        // FluidStorage.SIDED for this type and block.
        GeminiFabricTransfer.exportItemStorage(type, registry);
        GeminiFabricTransfer.exportFluidStorage(block, registry);
        class_2338 pos = new class_2338(9200, 70, 0);
        // Both the block and its block entity must be in the level before the sided lookups, which
        // find by position.
        level.method_8652(pos, block.method_9564(), 3);
        level.method_8438(new class_2586(type, pos, block.method_9564()));

        Storage<ItemVariant> itemStorage = ItemStorage.SIDED.find(level, pos, class_2350.field_11043);
        Storage<FluidVariant> fluidStorage = FluidStorage.SIDED.find(level, pos, class_2350.field_11043);
        // Committed: after 100 in and 30 out of slot 0, the slots hold 34 and 36, and the tank
        // holds 700.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(100, itemStorage.insert(STONE_VARIANT, 100, transaction));
            assertEquals(30, itemStorage.extract(STONE_VARIANT, 30, transaction));
            assertEquals(700, fluidStorage.insert(WATER, 700, transaction));
            transaction.commit();
        }
        // Closed without commit, so the insert of 20, the extract of 50 and the drain of 200 are
        // all undone.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(20, itemStorage.insert(STONE_VARIANT, 20, transaction));
            assertEquals(50, itemStorage.extract(STONE_VARIANT, 50, transaction));
            assertEquals(200, fluidStorage.extract(WATER, 200, transaction));
        }
        assertEquals(List.of(34, 36), items.counts());
        assertEquals(700, tank.stack.amount());
    }

    @Test
    void foundFabricStoragesMoveResources() {
        CapabilityRegistry registry = new CapabilityRegistry();
        class_1792 bag = new class_1792(new class_1792.class_1793());
        class_2248 block = block();
        Items items = new Items(1);
        Tank tank = new Tank(1000);
        registry.registerItem(GeminiCapabilities.ITEM_STORAGE, bag, context -> Optional.of(items), CapabilityPriority.NORMAL);
        registry.registerBlock(GeminiCapabilities.FLUID_STORAGE, block, context -> Optional.of(tank), CapabilityPriority.NORMAL);
        class_2338 pos = new class_2338(9300, 70, 0);
        level.method_8652(pos, block.method_9564(), 3);

        // Storages are fetched straight from the registry with no export step; the item wrapper is
        // a SlottedStorage, so slot 0 is addressed directly.
        Storage<ItemVariant> bagStorage = GeminiFabricTransfer.findItemStorage(registry, new class_1799(bag), null);
        Storage<FluidVariant> tankStorage = GeminiFabricTransfer.findFluidStorage(registry, level, pos, null, null, class_2350.field_11036);
        // No block was placed one higher, so no provider answers there and the lookup gives null.
        assertNull(GeminiFabricTransfer.findFluidStorage(registry, level, new class_2338(9300, 71, 0), null, null, null));
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(10, ((SlottedStorage<ItemVariant>) bagStorage).getSlot(0).insert(STONE_VARIANT, 10, transaction));
            // 400 in, then 150 out through the tank's first view, leaves 250, which the commit
            // keeps.
            assertEquals(400, tankStorage.insert(WATER, 400, transaction));
            StorageView<FluidVariant> view = tankStorage.iterator().next();
            assertEquals(150, view.extract(WATER, 150, transaction));
            transaction.commit();
        }
        assertEquals(List.of(10), items.counts());
        StorageView<FluidVariant> view = tankStorage.iterator().next();
        assertEquals(WATER, view.getResource());
        assertEquals(250, view.getAmount());
    }

    @Test
    void exportedItemsChangeTheStackInFabricsContext() {
        CapabilityRegistry registry = new CapabilityRegistry();
        class_1792 pouch = new class_1792(new class_1792.class_1793());
        // Each provider wraps the stack handed in the context, so Pouch writes land in that
        // stack's components.
        registry.registerItem(GeminiCapabilities.ITEM_STORAGE, pouch, context -> Optional.of(new Pouch(context.stack())), CapabilityPriority.NORMAL);
        registry.registerItem(GeminiCapabilities.FLUID_STORAGE, pouch, context -> Optional.of(new Pouch(context.stack())), CapabilityPriority.NORMAL);
        GeminiFabricTransfer.exportContainedItemStorage(pouch, registry);
        GeminiFabricTransfer.exportContainedFluidStorage(pouch, registry);
        // Fabric holds the pouch as a variant; each find rebuilds a stack from it, and the
        // assertions below read the committed contents back from the context's current variant.
        ContainerItemContext context = ContainerItemContext.withInitial(new class_1799(pouch));
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(10, ItemStorage.ITEM.find(context.getItemVariant().toStack(1), context).insert(STONE_VARIANT, 10, transaction));
            assertEquals(300, FluidStorage.ITEM.find(context.getItemVariant().toStack(1), context).insert(WATER, 300, transaction));
            transaction.commit();
        }
        // Not committed, so taking 4 is undone and the slot stays at 10.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(4, ItemStorage.ITEM.find(context.getItemVariant().toStack(1), context).extract(STONE_VARIANT, 4, transaction));
        }
        assertEquals(10, new Pouch(context.getItemVariant().toStack(1)).getSlot(0).method_7947());
        assertEquals(300, new Pouch(context.getItemVariant().toStack(1)).getTank(0).amount());
    }

    @Test
    void lookupOrderAndSealingOnOwnRegistry() {
        // A direct subclass of class_2586, one class step nearer to the block entity than
        // class_2586 itself.
        class Machine extends class_2586 {
            Machine(class_2591<?> type, class_2338 pos, class_2248 block) {
                super(type, pos, block.method_9564());
            }
        }
        CapabilityKey<String> key = CapabilityKey.create(class_2960.method_60655("gemini_captest", "order"));
        CapabilityRegistry registry = new CapabilityRegistry();
        class_2248 block = block();
        // The far class gets HIGHEST and the near class LOWEST, so the order below shows that
        // nearness beats priority.
        registry.registerBlockEntityClass(key, class_2586.class, context -> Optional.of("far class"), CapabilityPriority.HIGHEST);
        registry.registerBlockEntityClass(key, Machine.class, context -> Optional.of("near class"), CapabilityPriority.LOWEST);
        registry.registerBlock(key, block, context -> Optional.of("low"), CapabilityPriority.LOW);
        registry.registerBlock(key, block, context -> Optional.of("first"), CapabilityPriority.NORMAL);
        registry.registerBlock(key, block, context -> Optional.of("high"), CapabilityPriority.HIGH);
        CapabilityProviderHandle second = registry.registerBlock(key, block, context -> Optional.of("second"), CapabilityPriority.NORMAL);
        // This HIGHEST provider throws on every call; findAll and find below leave it out instead
        // of failing.
        registry.registerBlock(key, block, context -> { throw new IllegalStateException("provider fault"); }, CapabilityPriority.HIGHEST);
        assertFalse(registry.isSealed());

        class_2338 pos = new class_2338(9400, 70, 0);
        BlockCapabilityContext context = new BlockCapabilityContext(level, pos, block.method_9564(), new Machine(new class_2591<>(Set.of(block)), pos, block), null);
        // The class providers come first, nearest first, then the block providers by priority; the
        // two NORMAL ones keep their registration order.
        assertEquals(List.of("near class", "far class", "high", "first", "second", "low"), registry.findAll(key, context));
        assertTrue(registry.isSealed());
        // Sealing blocks new registrations, yet unregister below still works on the sealed
        // registry.
        assertThrows(IllegalStateException.class, () -> registry.registerBlock(key, block, c -> Optional.of("late"), CapabilityPriority.HIGHEST));
        assertTrue(second.unregister());
        // Seven providers were registered, and removing second leaves six.
        assertEquals(6, registry.providerCount());
        // Without a block entity the class providers drop out and the throwing one is skipped, so
        // find gives "high".
        assertEquals(Optional.of("high"), registry.find(key, new BlockCapabilityContext(level, pos, block.method_9564(), null, null)));
        // invalidate throws on a handle that is already unregistered.
        assertThrows(IllegalStateException.class, second::invalidate);
        // The block state is required, while the block entity and the side may be null, as the
        // other contexts show.
        assertThrows(NullPointerException.class, () -> new BlockCapabilityContext(level, pos, null, null, null));
    }

    @Test
    void outerAbortUndoesCommittedNestedTransfers() {
        Items items = new Items(1);
        // Slot 0 starts at 5, so the undo has a non-zero count to return to.
        items.slots[0] = new class_1799(STONE, 5);
        Storage<ItemVariant> storage = new FabricItemStorageAdapter(items);
        // Nested commits only pass changes up to outer: 5+10=15 and 15-12=3 show inside, but
        // closing outer without commit restores 5.
        try (Transaction outer = Transaction.openOuter()) {
            try (Transaction first = outer.openNested()) {
                assertEquals(10, storage.insert(STONE_VARIANT, 10, first));
                first.commit();
            }
            try (Transaction second = outer.openNested()) {
                assertEquals(12, storage.extract(STONE_VARIANT, 12, second));
                second.commit();
            }
            assertEquals(List.of(3), items.counts());
        }
        assertEquals(List.of(5), items.counts());

        // 5+4=9; the nested extract of 9 empties the slot until its uncommitted close restores 9,
        // and the outer commit keeps 9.
        try (Transaction outer = Transaction.openOuter()) {
            assertEquals(4, storage.insert(STONE_VARIANT, 4, outer));
            try (Transaction nested = outer.openNested()) {
                assertEquals(9, storage.extract(STONE_VARIANT, 9, nested));
            }
            assertEquals(List.of(9), items.counts());
            // A blank variant throws, while asking for an item the slot does not hold just moves
            // 0.
            assertThrows(IllegalArgumentException.class, () -> storage.insert(ItemVariant.blank(), 1, outer));
            assertEquals(0, storage.extract(ItemVariant.of(new class_1799(ITEM)), 1, outer));
            outer.commit();
        }
        assertEquals(List.of(9), items.counts());
    }

    /** A plain Gemini item storage: slots of up to 64 of one item. */
    static final class Items implements ItemStorageView {
        /**
         * Each slot starts as class_1799.field_8037 and is replaced by a new stack on every
         * change.
         */
        final class_1799[] slots;

        Items(int size) {
            slots = new class_1799[size];
            java.util.Arrays.fill(slots, class_1799.field_8037);
        }

        /**
         * The count of each slot in order, so tests compare a whole storage as one list.
         */
        List<Integer> counts() {
            return java.util.Arrays.stream(slots).map(class_1799::method_7947).toList();
        }

        @Override public int slots() { return slots.length; }
        @Override public class_1799 getSlot(int slot) { return slots[slot]; }
        @Override public int slotLimit(int slot) { return 64; }
        @Override public boolean isValid(int slot, class_1799 stack) { return true; }

        @Override
        public class_1799 insert(int slot, class_1799 stack, boolean simulate) {
            class_1799 current = slots[slot];
            // The offer comes back unchanged, so nothing moved, when it is empty or the slot holds
            // a different item.
            if (stack.method_7960() || !current.method_7960() && current.method_7909() != stack.method_7909()) return stack;
            // The room left caps the move: with 60 held and 10 offered, 4 move and a stack of 6
            // comes back.
            int moved = Math.min(64 - current.method_7947(), stack.method_7947());
            // Only a real insert replaces the slot; a simulated one returns the same remainder
            // without a change.
            if (!simulate) slots[slot] = new class_1799(stack.method_7909(), current.method_7947() + moved);
            return moved == stack.method_7947() ? class_1799.field_8037 : new class_1799(stack.method_7909(), stack.method_7947() - moved);
        }

        @Override
        public class_1799 extract(int slot, int amount, boolean simulate) {
            class_1799 current = slots[slot];
            // The move is capped by what the slot holds: asking 50 of 34 moves 34, and when
            // nothing can move, field_8037 comes back.
            int moved = Math.min(amount, current.method_7947());
            if (moved <= 0) return class_1799.field_8037;
            if (!simulate) slots[slot] = new class_1799(current.method_7909(), current.method_7947() - moved);
            return new class_1799(current.method_7909(), moved);
        }
    }

    /** An item's own storage of one slot and one tank, kept in components of its stack. */
    record Pouch(class_1799 stack) implements ItemStorageView, FluidStorageView {
        /**
         * These are component types used as keys into the stack; getSlot and getTank fall back to
         * a default when the component is unset.
         */
        static final class_9331<class_1799> SLOT = new class_9331<>() { };
        static final class_9331<GeminiFluidStack> TANK = new class_9331<>() { };

        @Override public int slots() { return 1; }
        @Override public class_1799 getSlot(int slot) { return stack.method_57825(SLOT, class_1799.field_8037); }
        @Override public int slotLimit(int slot) { return 64; }
        @Override public boolean isValid(int slot, class_1799 offered) { return true; }
        @Override public int tanks() { return 1; }
        @Override public GeminiFluidStack getTank(int tank) { return stack.method_57825(TANK, GeminiFluidStack.empty()); }
        @Override public long capacity(int tank) { return 1000; }

        /** Runs a change on a plain storage loaded from the stack, then keeps its contents on the stack. */
        <T> T items(java.util.function.Function<Items, T> change) {
            // Loads slot 0 into a one-slot Items, applies the change, then writes the slot back; a
            // simulated change leaves it as read, so the write-back changes nothing.
            Items items = new Items(1);
            items.slots[0] = getSlot(0);
            T result = change.apply(items);
            stack.method_57379(SLOT, items.slots[0]);
            return result;
        }

        <T> T tank(java.util.function.Function<Tank, T> change) {
            // Same round trip for the tank: this fixed 1000, matching capacity(), bounds fill.
            Tank tank = new Tank(1000);
            tank.stack = getTank(0);
            T result = change.apply(tank);
            stack.method_57379(TANK, tank.stack);
            return result;
        }

        /**
         * Every slot or tank index maps to index 0, the only one.
         */
        @Override public class_1799 insert(int slot, class_1799 offered, boolean simulate) { return items(items -> items.insert(0, offered, simulate)); }
        @Override public class_1799 extract(int slot, int amount, boolean simulate) { return items(items -> items.extract(0, amount, simulate)); }
        @Override public long fill(int index, GeminiFluidStack offered, long amount, boolean simulate) { return tank(tank -> tank.fill(0, offered, amount, simulate)); }
        @Override public GeminiFluidStack drain(int index, long amount, boolean simulate) { return tank(tank -> tank.drain(0, amount, simulate)); }
    }

    /** A plain Gemini fluid storage of one tank. */
    static final class Tank implements FluidStorageView {
        final long capacity;
        GeminiFluidStack stack = GeminiFluidStack.empty();

        Tank(long capacity) {
            this.capacity = capacity;
        }

        @Override public int tanks() { return 1; }
        @Override public GeminiFluidStack getTank(int tank) { return stack; }
        @Override public long capacity(int tank) { return capacity; }

        @Override
        public long fill(int tank, GeminiFluidStack offered, long amount, boolean simulate) {
            // A non-empty tank takes only the fluid it holds; an empty one takes any fluid, and
            // the new stack carries the offered fluid.
            if (!stack.isEmpty() && stack.fluid() != offered.fluid()) return 0L;
            // The amount argument, not the offered stack's own amount, sets the request: with 700
            // of 1000 held and 500 asked, 300 move.
            long moved = Math.min(amount, capacity - stack.amount());
            if (!simulate) stack = offered.withAmount(stack.amount() + moved);
            return moved;
        }

        @Override
        public GeminiFluidStack drain(int tank, long amount, boolean simulate) {
            // At most what is held drains: with 700 held and 200 asked, 200 comes back and 500
            // stays; taking all resets the tank to empty.
            long moved = Math.min(amount, stack.amount());
            GeminiFluidStack drained = stack.withAmount(moved);
            if (!simulate) stack = moved == stack.amount() ? GeminiFluidStack.empty() : stack.withAmount(stack.amount() - moved);
            return drained;
        }
    }
}

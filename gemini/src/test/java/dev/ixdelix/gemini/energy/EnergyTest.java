/*
 * Exercises the energy layer end to end: SimpleEnergyStorage limits and snapshots,
 * GeminiEnergy.push and pushFrom spreading energy over storages and through conduits, the find
 * lookups for level, block, entity and item, and two-way bridging with the Team Reborn
 * EnergyStorage API under Fabric transactions. Block tests place ENERGY_BLOCK through put, so the
 * provider registered in EnergyTestMod answers from the AT map. start must run first, because put,
 * pushFrom and the lookups all read the static level.
 */
package dev.ixdelix.gemini.energy;

import static dev.ixdelix.gemini.energy.EnergyTestMod.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.capability.EnergyStorageView;
import dev.ixdelix.gemini.energy.compat.teamreborn.GeminiEnergyStorageAdapter;
import dev.ixdelix.gemini.energy.compat.teamreborn.GeminiTeamRebornEnergy;
import java.util.Arrays;
import java.util.List;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import team.reborn.energy.api.EnergyStorage;

/** The four jobs of the energy part, then the rules of pushing within per-call limits. */
class EnergyTest {
    /**
     * Set once by start and shared by every test; each test uses its own x range (9500, 9600,
     * 9700), so placed blocks and AT entries do not collide.
     */
    static class_1937 level;

    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
        level = Launcher.server().method_30002();
    }

    /**
     * Both steps are needed: a lookup needs ENERGY_BLOCK at pos, and the provider then answers
     * with the AT entry for that position. The storage is returned with its own type, so callers
     * keep a handle for checking amounts.
     */
    static <T extends EnergyStorageView> T put(class_2338 pos, T storage) {
        level.method_8652(pos, ENERGY_BLOCK.method_9564(), 3);
        AT.put(pos, storage);
        return storage;
    }

    /** A conduit that passes energy straight through only. */
    static final class StraightConduit implements EnergyStorageView, EnergyConduitView {
        /**
         * Connects only when toSide equals fromSide.method_10153(); in the pushFrom test this lets
         * energy reach far, straight on, but not aside, which sits off the conduit along
         * field_11043.
         */
        @Override public boolean connects(class_2350 fromSide, class_2350 toSide) { return toSide == fromSide.method_10153(); }
        /**
         * Holds nothing and refuses both directions, so the conduit only routes energy and never
         * stores it.
         */
        @Override public long capacity() { return 0L; }
        @Override public long amount() { return 0L; }
        @Override public long receive(long amount, boolean simulate) { return 0L; }
        @Override public long extract(long amount, boolean simulate) { return 0L; }
        @Override public boolean canReceive() { return false; }
        @Override public boolean canExtract() { return false; }
    }

    @Test
    void simpleStorageKeepsCapacityLimitsAndSnapshots() {
        // The arguments read as capacity, receive limit, extract limit and starting amount, as the
        // asserts bear out: receive(500) gives 100 because only 1000 - 900 fits, under the limit
        // of 200; extract(500) gives the limit of 150, and the simulated call leaves 1000.
        SimpleEnergyStorage storage = new SimpleEnergyStorage(1000, 200, 150, 900);
        assertEquals(100, storage.receive(500, false));
        assertEquals(150, storage.extract(500, true));
        assertEquals(1000, storage.amount());
        assertEquals(150, storage.extract(500, false));
        // The snapshot is 850; the extract drops the amount to 750, and restoreAmount puts back
        // exactly 850.
        long snapshot = storage.snapshotAmount();
        storage.extract(100, false);
        storage.restoreAmount(snapshot);
        assertEquals(850, storage.amount());
    }

    @Test
    void pushSpreadsEnergyAndPushFromWalksConduits() {
        // source holds 100, small can hold only 60, and slow accepts at most 30 per call.
        SimpleEnergyStorage source = new SimpleEnergyStorage(1000, 1000, 1000, 100);
        SimpleEnergyStorage small = new SimpleEnergyStorage(60);
        SimpleEnergyStorage slow = new SimpleEnergyStorage(1000, 30, 1000);
        // Traced: the source can give 100, small takes 60 and slow takes 30, so 90 is placed, 10
        // is left over and two targets took part. The simulated push leaves every amount as it
        // was; the real one leaves 10, 60 and 30.
        assertEquals(new EnergyPushResult(100, 90, 90, 10, 2), GeminiEnergy.push(source, List.of(small, slow), 500, true));
        assertEquals(List.of(100L, 0L, 0L), amounts(source, small, slow));
        assertEquals(new EnergyPushResult(100, 90, 90, 10, 2), GeminiEnergy.push(source, List.of(small, slow), 500, false));
        assertEquals(List.of(10L, 60L, 30L), amounts(source, small, slow));

        // Layout: west lies beside origin, the StraightConduit one step from origin along
        // field_11034, far one step further along that side, and aside off the conduit along
        // field_11043.
        class_2338 origin = new class_2338(9500, 70, 0);
        class_2338 conduit = origin.method_10093(class_2350.field_11034);
        SimpleEnergyStorage from = put(origin, new SimpleEnergyStorage(1000, 1000, 1000, 500));
        SimpleEnergyStorage west = put(origin.method_10093(class_2350.field_11039), new SimpleEnergyStorage(100));
        put(conduit, new StraightConduit());
        SimpleEnergyStorage far = put(conduit.method_10093(class_2350.field_11034), new SimpleEnergyStorage(1000));
        SimpleEnergyStorage aside = put(conduit.method_10093(class_2350.field_11043), new SimpleEnergyStorage(1000));
        // With a null side, 400 of from's 500 is asked: west fills to its 100, and the other 300
        // crosses the conduit to far, while aside gets nothing; the count of 2 is west and far,
        // and from ends at 100.
        assertEquals(new EnergyPushResult(400, 400, 400, 0, 2), GeminiEnergy.pushFrom(level, origin, null, 400, true));
        assertEquals(List.of(500L, 0L, 0L, 0L), amounts(from, west, far, aside));
        assertEquals(new EnergyPushResult(400, 400, 400, 0, 2), GeminiEnergy.pushFrom(level, origin, null, 400, false));
        assertEquals(List.of(100L, 100L, 300L, 0L), amounts(from, west, far, aside));
        // A position with no energy block gives an all-zero result rather than an exception.
        assertEquals(new EnergyPushResult(0, 0, 0, 0, 0), GeminiEnergy.pushFrom(level, new class_2338(9500, 90, 0), null, 400, false));
    }

    @Test
    void findReturnsEnergyOfLevelBlockEntityAndItem() {
        class_2338 pos = new class_2338(9600, 70, 0);
        SimpleEnergyStorage block = put(pos, new SimpleEnergyStorage(10));
        // The providers hand out these very instances, hence assertSame; an item with no provider
        // gives an empty Optional.
        assertSame(LEVEL_ENERGY, GeminiEnergy.find(level).orElseThrow());
        assertSame(block, GeminiEnergy.findBlock(level, pos, ENERGY_BLOCK.method_9564(), null, class_2350.field_11036).orElseThrow());
        assertSame(ENTITY_ENERGY, GeminiEnergy.findEntity(new class_1297(ENTITY, level), null).orElseThrow());
        assertSame(ITEM_ENERGY, GeminiEnergy.findItem(new class_1799(ITEM), null).orElseThrow());
        assertTrue(GeminiEnergy.findItem(new class_1799(new class_1792(new class_1792.class_1793())), null).isEmpty());
    }

    @Test
    void teamRebornExportAndImportCommitOrRollBack() {
        class_2338 pos = new class_2338(9700, 70, 0);
        SimpleEnergyStorage battery = put(pos, new SimpleEnergyStorage(1000, 200, 200, 0));
        // Exporting makes EnergyStorage.SIDED answer for ENERGY_BLOCK with a view over the Gemini
        // storage; the insert of 500 is capped at 200 by the receive limit, and the commit keeps
        // it.
        GeminiTeamRebornEnergy.exportBlock(ENERGY_BLOCK);
        EnergyStorage exported = EnergyStorage.SIDED.find(level, pos, class_2350.field_11036);
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(200, exported.insert(500, transaction));
            transaction.commit();
        }
        // Closing without commit rolls back both the extract of 150 and the insert of 100, so the
        // battery is back at 200.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(150, exported.extract(150, transaction));
            assertEquals(100, exported.insert(100, transaction));
        }
        assertEquals(200, battery.amount());

        class_2338 teamRebornPos = new class_2338(9700, 71, 0);
        SimpleEnergyStorage inner = new SimpleEnergyStorage(1000);
        EnergyStorage teamReborn = new GeminiEnergyStorageAdapter(inner);
        // The provider answers only at teamRebornPos, wrapping inner; the importBlock call in
        // EnergyTestMod lets findBlock return it as an EnergyStorageView even with a null side.
        EnergyStorage.SIDED.registerForBlocks((world, at, state, blockEntity, side) -> at.equals(teamRebornPos) ? teamReborn : null, TEAM_REBORN_BLOCK);
        level.method_8652(teamRebornPos, TEAM_REBORN_BLOCK.method_9564(), 3);
        EnergyStorageView imported = GeminiEnergy.findBlock(level, teamRebornPos, TEAM_REBORN_BLOCK.method_9564(), null, null).orElseThrow();
        assertEquals(300, imported.receive(300, false));
        assertEquals(100, imported.extract(100, true));
        assertEquals(300, inner.amount());
        // A real receive inside an open outer transaction joins it: inner shows 500 until the
        // transaction closes without commit, then falls back to 300.
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(200, imported.receive(200, false));
            assertEquals(500, inner.amount());
        }
        assertEquals(300, inner.amount());

        // An exported item whose energy lives on its stack: the change reaches Fabric's context.
        GeminiTeamRebornEnergy.exportContainedItem(CELL);
        // Each lookup rebuilds the stack from the context's current variant, so the committed 120
        // shows up there and the rolled-back extract of 50 does not.
        ContainerItemContext held = ContainerItemContext.withInitial(new class_1799(CELL));
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(120, EnergyStorage.ITEM.find(held.getItemVariant().toStack(1), held).insert(120, transaction));
            transaction.commit();
        }
        try (Transaction transaction = Transaction.openOuter()) {
            assertEquals(50, EnergyStorage.ITEM.find(held.getItemVariant().toStack(1), held).extract(50, transaction));
        }
        assertEquals(120, new Cell(held.getItemVariant().toStack(1)).amount());
    }

    @Test
    void pushKeepsPerCallLimitsAndHandsBackRefusedEnergy() {
        // The extract limit of 30 caps what the source gives in one call, though 100 is asked and
        // it holds 500.
        SimpleEnergyStorage source = new SimpleEnergyStorage(1000, 1000, 30, 500);
        SimpleEnergyStorage a = new SimpleEnergyStorage(1000);
        SimpleEnergyStorage b = new SimpleEnergyStorage(1000);
        // The null, the source itself and the second a are left out, giving a count of 2; a comes
        // first and takes all 30, so b stays at 0.
        assertEquals(new EnergyPushResult(30, 30, 30, 0, 2), GeminiEnergy.push(source, Arrays.asList(a, null, source, a, b), 100, false));
        assertEquals(List.of(470L, 30L, 0L), amounts(source, a, b));

        SimpleEnergyStorage full = new SimpleEnergyStorage(100, 100, 100, 100);
        SimpleEnergyStorage taker = new SimpleEnergyStorage(1000, 1000, 1000, 0);
        // A simulated receive promises to take everything, but a real one moves at most 20 into
        // taker.
        EnergyStorageView overPromising = new EnergyStorageView() {
            @Override public long capacity() { return taker.capacity(); }
            @Override public long amount() { return taker.amount(); }
            @Override public long receive(long amount, boolean simulate) { return simulate ? amount : taker.receive(Math.min(amount, 20L), false); }
            @Override public long extract(long amount, boolean simulate) { return 0L; }
        };
        // full gives 100, only 20 lands, and the refused 80 goes back, so full ends at 80 rather
        // than 0.
        assertEquals(new EnergyPushResult(100, 20, 20, 80, 1), GeminiEnergy.push(full, List.of(overPromising), 100, false));
        assertEquals(List.of(80L, 20L), amounts(full, taker));
        // A zero request is valid and returns zeros with a count of 1; a negative request throws
        // IllegalArgumentException.
        assertEquals(new EnergyPushResult(0, 0, 0, 0, 1), GeminiEnergy.push(full, List.of(a), 0, false));
        assertThrows(IllegalArgumentException.class, () -> GeminiEnergy.push(full, List.of(a), -1, false));
    }

    static List<Long> amounts(EnergyStorageView... storages) {
        return Arrays.stream(storages).map(EnergyStorageView::amount).toList();
    }
}

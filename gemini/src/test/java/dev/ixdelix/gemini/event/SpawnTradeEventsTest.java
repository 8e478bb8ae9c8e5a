/*
 * Stands in for the spawn, living, drop and trade mixins by posting their events directly or
 * calling GeminiTradeRuntime, using anonymous subclasses of game types placed in the fixture's
 * level. The first test cancels every cancelable spawn or conversion event, then for each event
 * acts on what it hands back as a poster would: despawn result, custom spawners, spawn placements,
 * split children, change target and captured drops. The second test edits the static trade maps in
 * class_3853 through GeminiTradeRuntime and applies each twice, showing that listener trades are
 * added once and that a profession lacking a table is skipped.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.entity.living.AnimalTameEvent;
import dev.ixdelix.gemini.event.entity.living.BabyEntitySpawnEvent;
import dev.ixdelix.gemini.event.entity.living.LivingChangeTargetEvent;
import dev.ixdelix.gemini.event.entity.living.LivingConversionEvent;
import dev.ixdelix.gemini.event.entity.living.LivingDropsEvent;
import dev.ixdelix.gemini.event.entity.living.MobSplitEvent;
import dev.ixdelix.gemini.event.internal.GeminiDropCapture;
import dev.ixdelix.gemini.event.internal.GeminiTradeRuntime;
import dev.ixdelix.gemini.event.spawn.FinalizeSpawnEvent;
import dev.ixdelix.gemini.event.spawn.MobDespawnEvent;
import dev.ixdelix.gemini.event.spawn.MobSpawnEvent;
import dev.ixdelix.gemini.event.spawn.ModifyCustomSpawnersEvent;
import dev.ixdelix.gemini.event.spawn.RegisterSpawnPlacementsEvent;
import dev.ixdelix.gemini.event.trade.VillagerTradesEvent;
import dev.ixdelix.gemini.event.trade.WandererTradesEvent;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1621;
import net.minecraft.class_1799;
import net.minecraft.class_1945;
import net.minecraft.class_2902;
import net.minecraft.class_3730;
import net.minecraft.class_3852;
import net.minecraft.class_3853;
import net.minecraft.class_5304;
import net.minecraft.class_9168;
import org.junit.jupiter.api.Test;

/** Issue 6, families 4 and 5: spawning, living conversions and drops; trade tables edited through GeminiTradeRuntime. */
class SpawnTradeEventsTest extends EventFixture {
    /**
     * Each call makes a distinct mob already placed in the level, so method_37908 and the position
     * getters read from it.
     */
    static class_1308 mob() {
        class_1308 mob = new class_1308() {};
        mob.method_51502(level);
        return mob;
    }

    @Test
    void listenersVetoOrReshapeSpawnsConversionsTargetsAndDrops() {
        class_1308 mob = mob();
        class_3730 natural = class_3730.field_16459;
        vetoAll();
        List<GeminiEvent> vetoed = List.of(
                GeminiEvents.post(new MobSpawnEvent(mob, level, mob.method_23317(), mob.method_23318(), mob.method_23321(), natural, MobSpawnEvent.Phase.POSITION_CHECK, null)),
                GeminiEvents.post(new FinalizeSpawnEvent(mob, level, new class_1266() {}, natural)),
                GeminiEvents.post(new BabyEntitySpawnEvent(new class_1429() {}, new class_1429() {}, null)),
                GeminiEvents.post(new AnimalTameEvent(new class_1321() {}, player)),
                GeminiEvents.post(new LivingConversionEvent(mob, new class_1299<>(), LivingConversionEvent.Phase.PRE, null)));
        // All five events come back canceled, including the PRE phase conversion and the
        // POSITION_CHECK spawn.
        assertTrue(vetoed.stream().allMatch(GeminiEvent::isCanceled));
        unsubscribe();

        on(MobDespawnEvent.class, e -> e.setDespawnResult(MobDespawnEvent.Result.DENY));
        // Mirrors a poster: only a DENY result keeps the mob; any other result removes it with
        // method_31472.
        if (GeminiEvents.post(new MobDespawnEvent(mob)).getDespawnResult() != MobDespawnEvent.Result.DENY) {
            mob.method_31472();
        }
        assertFalse(mob.method_31481());
        class_5304 patrol = new class_5304() {};
        on(ModifyCustomSpawnersEvent.class, e -> e.addCustomSpawner(patrol));
        List<class_5304> spawners = new ArrayList<>();
        // The event edits the list it was given in place, so spawners holds the listener's
        // addition after the post.
        GeminiEvents.post(new ModifyCustomSpawnersEvent(level, spawners));
        assertEquals(List.of(patrol), spawners);
        class_1299<class_1308> type = new class_1299<>();
        on(RegisterSpawnPlacementsEvent.class, e -> e.register(type, new class_9168() {}, class_2902.class_2903.field_13203, new class_1317.class_4306<>() {}));
        // Each placement the listener registered is passed to class_1317.method_20637 through
        // register below, which fixes the wildcard type.
        for (RegisterSpawnPlacementsEvent.Placement<?> placement : GeminiEvents.post(new RegisterSpawnPlacementsEvent()).getPlacements()) {
            register(placement);
        }

        class_1621 slime = new class_1621() {};
        // The listener removes index 0, the mob() child; because the event shares the children
        // list, the removal is visible there too.
        on(MobSplitEvent.class, e -> e.getChildren().remove(0));
        List<class_1308> children = new ArrayList<>(List.of(mob(), new class_1621() {}));
        MobSplitEvent split = GeminiEvents.post(new MobSplitEvent(slime, children));
        // Spawning what is left through method_8649 puts the remaining slime child in the level,
        // so its method_37908 reads back level.
        split.getChildren().forEach(((class_1945) level)::method_8649);
        assertEquals(level, children.get(0).method_37908());
        assertEquals(1, children.size());
        class_1308 target = mob();
        on(LivingChangeTargetEvent.class, e -> e.setNewTarget(target));
        LivingChangeTargetEvent change = GeminiEvents.post(new LivingChangeTargetEvent(mob, player));
        // The original target stays as posted while the listener's choice becomes the new target.
        assertSame(player, change.getOriginalTarget());
        assertSame(target, change.getNewTarget());

        // begin opens a capture window: capture accepts stacks, empty field_8037 included, until
        // finish closes it and returns them, after which capture returns false.
        GeminiDropCapture.begin();
        class_1799 bone = stack();
        assertTrue(GeminiDropCapture.capture(bone));
        assertTrue(GeminiDropCapture.capture(class_1799.field_8037));
        List<class_1799> captured = GeminiDropCapture.finish();
        assertFalse(GeminiDropCapture.capture(stack()));
        on(LivingDropsEvent.class, e -> e.getDrops().add(stack()));
        // The drops list starts from the captured stacks; the damage source comes from
        // method_48963().method_48819 with the player as both arguments.
        LivingDropsEvent drops = GeminiEvents.post(new LivingDropsEvent(mob, level.method_48963().method_48819(player, player), captured, 0, false));
        // The first drop is not the bone instance, and filtering out method_7960 stacks leaves
        // two: bone's entry and the listener's added stack, while the captured empty stack does
        // not count.
        assertNotSame(bone, drops.getDrops().get(0));
        assertEquals(2, drops.getDrops().stream().filter(stack -> !stack.method_7960()).count());
    }

    /**
     * Binds T once so the type, placement type, heightmap and predicate of one placement are
     * passed together with matching generics.
     */
    static <T extends class_1308> void register(RegisterSpawnPlacementsEvent.Placement<T> placement) {
        class_1317.method_20637(placement.type(), placement.placementType(), placement.heightmap(), placement.predicate());
    }

    @Test
    void listenersAddTradesToAProfessionAndTheWanderer() {
        class_3852 farmer = new class_3852() {};
        class_3853.class_1652 wheat = new class_3853.class_1652() {};
        class_3853.class_1652 bread = new class_3853.class_1652() {};
        class_3853.class_1652 map = new class_3853.class_1652() {};
        // The farmer's table starts with one level holding only wheat; the wanderer map
        // field_17724 gets wheat at level 1 as well.
        Int2ObjectMap<class_3853.class_1652[]> table = new Int2ObjectOpenHashMap<>();
        table.put(1, new class_3853.class_1652[] {wheat});
        class_3853.field_17067.put(farmer, table);
        class_3853.field_17724.put(1, new class_3853.class_1652[] {wheat});
        on(VillagerTradesEvent.class, e -> e.addTrade(1, bread));
        on(WandererTradesEvent.class, e -> e.getRareTrades().add(map));

        GeminiTradeRuntime.applyVillager(farmer);
        // A second apply for the same profession must not add bread again.
        GeminiTradeRuntime.applyVillager(farmer);
        GeminiTradeRuntime.applyWanderer();
        GeminiTradeRuntime.applyWanderer();
        // Worked result: level 1 is wheat then bread, level 5 exists as an empty array, the
        // wanderer's level 1 is unchanged and level 2 holds only the map added to the rare trades.
        assertArrayEquals(new class_3853.class_1652[] {wheat, bread}, table.get(1));
        assertEquals(0, table.get(5).length);
        assertArrayEquals(new class_3853.class_1652[] {wheat}, class_3853.field_17724.get(1));
        assertArrayEquals(new class_3853.class_1652[] {map}, class_3853.field_17724.get(2));

        // A profession without a table posts nothing, and is not looked at again once it has one.
        class_3852 nitwit = new class_3852() {};
        // nitwit has no table yet, so this apply posts nothing.
        GeminiTradeRuntime.applyVillager(nitwit);
        class_3853.field_17067.put(nitwit, new Int2ObjectOpenHashMap<>());
        GeminiTradeRuntime.applyVillager(nitwit);
        // After an empty table is added, the second apply still adds no level 1 trades: nitwit is
        // not looked at again.
        assertNull(class_3853.field_17067.get(nitwit).get(1));
    }
}

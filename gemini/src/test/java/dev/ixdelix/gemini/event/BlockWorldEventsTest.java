/*
 * Drives Gemini's block, world, sleep, brewing and chunk events in two ways: by posting events on
 * GeminiEvents directly, and by calling static mixin handlers through handler with the arguments
 * and CallbackInfo objects an injection point would pass, then checking what they wrote back.
 * Listeners are added with on and vetoAll and removed with unsubscribe from EventFixture, which
 * also supplies level, player and stack(). Tests that change level state, such as its time or
 * field_9236, set it back before finishing.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import dev.ixdelix.gemini.event.block.BlockDropsEvent;
import dev.ixdelix.gemini.event.block.CreateFluidSourceEvent;
import dev.ixdelix.gemini.event.block.FarmlandTrampleEvent;
import dev.ixdelix.gemini.event.block.FurnaceFuelBurnTimeEvent;
import dev.ixdelix.gemini.event.block.PistonEvent;
import dev.ixdelix.gemini.event.brewing.PlayerBrewedPotionEvent;
import dev.ixdelix.gemini.event.brewing.PotionBrewEvent;
import dev.ixdelix.gemini.event.brewing.RegisterBrewingRecipesEvent;
import dev.ixdelix.gemini.event.chunk.ChunkDataEvent;
import dev.ixdelix.gemini.event.level.BonemealEvent;
import dev.ixdelix.gemini.event.world.CanContinueSleepingEvent;
import dev.ixdelix.gemini.event.world.CanPlayerSleepEvent;
import dev.ixdelix.gemini.event.world.NoteBlockEvent;
import dev.ixdelix.gemini.event.world.PlayerSetSpawnEvent;
import dev.ixdelix.gemini.event.world.PlayerWakeUpEvent;
import dev.ixdelix.gemini.event.world.SleepFinishedTimeEvent;
import dev.ixdelix.gemini.mixin.event.BlockDropsMixin;
import dev.ixdelix.gemini.mixin.event.BlockGrowFeatureEventMixin;
import dev.ixdelix.gemini.mixin.event.ChunkDataEventMixin;
import dev.ixdelix.gemini.mixin.event.FarmBlockMixin;
import dev.ixdelix.gemini.mixin.event.PotionBrewEventMixin;
import dev.ixdelix.gemini.mixin.event.RegisterBrewingRecipesEventMixin;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1845;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2428;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_2674;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2839;
import net.minecraft.class_4970;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Issue 6, families 2 and 3: block, world, sleep and brewing events; static mixin handlers run as the game would call them. */
class BlockWorldEventsTest extends EventFixture {
    static final class_2338 POS = new class_2338(5, 64, 5);
    static final class_2680 STONE = class_2246.field_10422.method_9564();

    /**
     * Built cancellable, so a handler may cancel it or replace its value; the name argument is
     * only a label.
     */
    static <R> CallbackInfoReturnable<R> returning(R value) {
        return new CallbackInfoReturnable<>("target", true, value);
    }

    @Test
    void listenersEditDropsAndVetoBlockChangesAndSleep() throws Exception {
        // computed is an unmodifiable List.of, so this remove(0) can only succeed on a copy that
        // the handler hands the listener; the handler then writes the edited list back as the
        // return value.
        on(BlockDropsEvent.class, e -> e.getDrops().remove(0));
        List<class_1799> computed = List.of(stack(), stack());
        CallbackInfoReturnable<List<class_1799>> drops = returning(computed);
        handler(BlockDropsMixin.class, "gemini$blockDropsWithTool", STONE, level, POS, null, player, stack(), drops);
        assertEquals(List.of(computed.get(1)), drops.getReturnValue());

        // From here, every event posted reports canceled until unsubscribe.
        vetoAll();
        assertTrue(GeminiEvents.post(new BonemealEvent(level, POS, STONE, stack())).isCanceled());
        CallbackInfoReturnable<Boolean> grow = returning(null);
        handler(BlockGrowFeatureEventMixin.class, "gemini$growFeature", stack(), level, POS, grow);
        // A vetoed growth leaves false as the return value, where the callback started at null.
        assertEquals(false, grow.getReturnValue());
        List<Object[]> trampled = new ArrayList<>();
        // Records the arguments whenever the wrapped trample goes ahead, so an empty list means
        // the veto kept the trample from running.
        Operation<Void> trample = args -> {
            trampled.add(args);
            return null;
        };
        handler(FarmBlockMixin.class, "gemini$trample", player, STONE, level, POS, trample);
        assertTrue(trampled.isEmpty());
        assertTrue(GeminiEvents.post(new PistonEvent(level, POS, class_2350.field_11036, true, PistonEvent.Phase.PRE, new class_2674() {})).isCanceled());
        // The note event carries the value 5 read from the state, and keeps it when canceled.
        class_2680 note = new class_2428(class_4970.class_2251.method_9637()).method_9564().method_11657(class_2428.field_11324, 5);
        NoteBlockEvent play = GeminiEvents.post(new NoteBlockEvent(level, POS, NoteBlockEvent.Phase.PLAY, note.method_11654(class_2428.field_11324)));
        assertTrue(play.isCanceled());
        assertEquals(5, play.getNote());
        assertTrue(GeminiEvents.post(new PlayerSetSpawnEvent(player, level.method_27983(), POS, false)).isCanceled());
        unsubscribe();

        on(FarmlandTrampleEvent.class, e -> assertEquals(2.5F, e.getFallDistance()));
        // The handler reads the fall distance from player.field_6017, which the listener expects
        // to see as 2.5.
        player.field_6017 = 2.5F;
        handler(FarmBlockMixin.class, "gemini$trample", player, STONE, level, POS, trample);
        // Without a veto the original trample runs once, with the handler's arguments in order.
        assertArrayEquals(new Object[] {player, STONE, level, POS}, trampled.get(0));
        on(CreateFluidSourceEvent.class, e -> e.setResult(EventResult.DENY));
        assertFalse(GeminiEvents.post(new CreateFluidSourceEvent(level, POS)).allowsSource());
        on(FurnaceFuelBurnTimeEvent.class, e -> e.setBurnTime(e.getBurnTime() / 2));
        // The listener halves the burn time: 200 / 2 = 100.
        assertEquals(100, GeminiEvents.post(new FurnaceFuelBurnTimeEvent(new class_2609() {}, stack(), 200)).getBurnTime());

        on(CanPlayerSleepEvent.class, e -> e.setResult(EventResult.DENY));
        assertEquals(EventResult.DENY, GeminiEvents.post(new CanPlayerSleepEvent(player, POS, null)).getResult());
        on(CanContinueSleepingEvent.class, e -> e.setContinueSleeping(true));
        assertTrue(GeminiEvents.post(new CanContinueSleepingEvent(player, class_1657.class_1658.field_7529)).mayContinueSleeping());
        List<Boolean> woke = new ArrayList<>();
        on(PlayerWakeUpEvent.class, e -> woke.add(e.shouldUpdateLevel()));
        GeminiEvents.post(new PlayerWakeUpEvent(player, true));
        assertEquals(List.of(true), woke);
        on(SleepFinishedTimeEvent.class, e -> e.setNewTime(e.getNewTime() + 13000));
        // The listener adds 13000 to 24000, so the level time is set to 37000 before method_8530
        // is checked; the time goes back to 0 afterwards.
        level.method_29199(GeminiEvents.post(new SleepFinishedTimeEvent(level, 24000)).getNewTime());
        assertFalse(level.method_8530());
        level.method_29199(0);
    }

    @Test
    void brewingRecipesRegisterAndBrewsAreEditedOrVetoed() throws Exception {
        List<Object> builders = new ArrayList<>();
        on(RegisterBrewingRecipesEvent.class, e -> builders.add(e.getBuilder()));
        class_1845.class_9665 builder = new class_1845.class_9665() {};
        // The listener gets the same builder instance the handler was given.
        handler(RegisterBrewingRecipesEventMixin.class, "gemini$registerBrewingRecipes", null, returning(null), builder);
        assertEquals(List.of(builder), builders);

        class_1799 potion = stack();
        // Acts only in the PRE phase, swapping input slot 0 and placing potion as item 0.
        on(PotionBrewEvent.class, e -> {
            if (e.getPhase() == PotionBrewEvent.Phase.PRE) {
                e.getInput().set(0, stack());
                e.setItem(0, potion);
            }
        });
        class_2371<class_1799> stand = class_2371.method_10213(2, class_1799.field_8037);
        class_1799 water = stack();
        stand.set(1, water);
        CallbackInfo brew = new CallbackInfo("method_11029", true);
        // The PRE edits reach the stand: slot 0 holds the very potion instance, and slot 1 no
        // longer holds water.
        handler(PotionBrewEventMixin.class, "gemini$potionBrewPre", level, POS, stand, brew);
        assertFalse(brew.isCancelled());
        assertSame(potion, stand.get(0));
        assertNotSame(water, stand.get(1));
        List<PotionBrewEvent> posts = new ArrayList<>();
        on(PotionBrewEvent.class, posts::add);
        handler(PotionBrewEventMixin.class, "gemini$potionBrewPost", level, POS, stand, new CallbackInfo("method_11029", false));
        // The POST output holds a different stack instance from the potion placed in the stand.
        assertNotSame(potion, posts.get(0).getOutput().get(0));
        class_1799 kept = stand.get(1);
        vetoAll();
        // With the veto, the same brew callback is cancelled and slot 1 keeps its instance, so the
        // PRE listener's input swap did not reach the stand this time.
        handler(PotionBrewEventMixin.class, "gemini$potionBrewPre", level, POS, stand, brew);
        assertTrue(brew.isCancelled());
        assertSame(kept, stand.get(1));
        List<class_1799> brewed = new ArrayList<>();
        on(PlayerBrewedPotionEvent.class, e -> brewed.add(e.getStack()));
        GeminiEvents.post(new PlayerBrewedPotionEvent(player, potion));
        // This listener still receives the same potion instance, though vetoAll is in effect.
        assertEquals(List.of(potion), brewed);
    }

    @Test
    void aCanceledChunkLoadReturnsNothingAndSavesAreReported() throws Exception {
        class_1923 chunk = new class_1923(7, -7);
        class_2487 tag = new class_2487();
        List<ChunkDataEvent.Phase> phases = new ArrayList<>();
        // Records every phase but cancels only the load of chunk (7, -7).
        on(ChunkDataEvent.class, e -> {
            phases.add(e.getPhase());
            e.setCanceled(e.getPhase() == ChunkDataEvent.Phase.LOAD && e.getPos().equals(chunk));
        });
        CallbackInfoReturnable<class_2839> load = returning(null);
        // Canceling the load cancels the callback, so the load yields nothing; the load of chunk
        // (0, 0) is left alone.
        handler(ChunkDataEventMixin.class, "gemini$loadChunkData", level, null, null, chunk, tag, load);
        assertTrue(load.isCancelled());
        CallbackInfoReturnable<class_2839> other = returning(null);
        handler(ChunkDataEventMixin.class, "gemini$loadChunkData", level, null, null, new class_1923(0, 0), tag, other);
        assertFalse(other.isCancelled());
        handler(ChunkDataEventMixin.class, "gemini$saveChunkData", level, new class_2791(chunk), returning(tag));
        // The save posts a SAVE event after the two loads.
        assertEquals(List.of(ChunkDataEvent.Phase.LOAD, ChunkDataEvent.Phase.LOAD, ChunkDataEvent.Phase.SAVE), phases);
    }

    @Test
    void dropsOfACanceledBreakAreEmptyAndOnlyServerPlayersAreNamed() throws Exception {
        List<Object> breakers = new ArrayList<>();
        on(BlockDropsEvent.class, e -> {
            // String.valueOf turns a missing player into "null": the breaker is a plain
            // class_1297, and the blockDrops variant has none.
            breakers.add(String.valueOf(e.getPlayer()));
            e.setCanceled(true);
        });
        CallbackInfoReturnable<List<class_1799>> drops = returning(List.of(stack()));
        handler(BlockDropsMixin.class, "gemini$blockDropsWithTool", STONE, level, POS, null, new class_1297() {}, class_1799.field_8037, drops);
        // A canceled event leaves an empty drop list as the return value.
        assertEquals(List.of(), drops.getReturnValue());
        handler(BlockDropsMixin.class, "gemini$blockDrops", STONE, level, POS, null, returning(List.of(stack())));
        assertEquals(List.of("null", "null"), breakers);

        // A client level grows without an event.
        vetoAll();
        level.field_9236 = true;
        CallbackInfoReturnable<Boolean> grow = returning(null);
        // The finally block restores field_9236 even if the handler throws, so later tests see the
        // flag back at false.
        try {
            handler(BlockGrowFeatureEventMixin.class, "gemini$growFeature", stack(), level, POS, grow);
        } finally {
            level.field_9236 = false;
        }
        assertFalse(grow.isCancelled());
    }
}

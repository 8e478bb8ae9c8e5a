/*
 * The tests cover the locate scheduler's run and queue limits, cancellation, shared identical
 * searches, and pending map items, using LocateFixture's world. Limits are written through the
 * config file with limits(...), and every test ends with the defaults of 2 running and 128 queued
 * restored. A Blocker takes a run slot and holds it until released, so the searches started after
 * it are queued or rejected in a known state. Futures are read with a 10-second timeout, and
 * failure(...) unwraps the cause of a failed one.
 */
package dev.ixdelix.gemini.locate;

import static dev.ixdelix.gemini.locate.LocateFixture.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.locate.internal.LocateMaps;
import dev.ixdelix.gemini.mixin.locate.DolphinSwimToTreasureGoalMixin;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import net.minecraft.class_1263;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_9334;
import net.minecraft.class_9428;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules of the search limits, cancelling, shared searches and pending maps. */
class LocateFaultTest {
    @AfterEach
    void defaults() throws Exception {
        // Restoring the defaults after each test keeps one test's low limits from rejecting the
        // searches of the next.
        limits(2, 128);
    }

    private static Throwable failure(LocateTask<?> task) {
        // The future must fail within 10 seconds; its ExecutionException is unwrapped so the cause
        // can be checked.
        return assertThrows(ExecutionException.class, () -> task.future().get(10, TimeUnit.SECONDS)).getCause();
    }

    @Test
    void queuedSearchWaitsForRunSlotAndSlotsComeBack() throws Exception {
        // With one run slot and one queue slot, the blocker runs, queued waits, and a third search
        // is rejected with the message below.
        limits(1, 1);
        Blocker blocker = new Blocker().start();
        LocateTask<?> queued = quickSearch(biome -> false);
        assertEquals("Locate capacity exhausted (1 concurrent, 1 queued)", failure(quickSearch(biome -> false)).getMessage());
        assertFalse(queued.future().isDone(), "waits while the only run slot is taken");
        // Raising the run limit to 2 lets queued start without waiting for the blocker, which is
        // still held.
        limits(2, 1);
        queued.future().get(10, TimeUnit.SECONDS);
        assertFalse(blocker.task.future().isDone(), "a raised limit wakes the waiting search, the running one goes on");
        blocker.release.countDown();
        blocker.task.future().get(10, TimeUnit.SECONDS);
        // With no queue room but a free run slot, a new search still runs.
        limits(1, 0);
        quickSearch(biome -> false).future().get(10, TimeUnit.SECONDS);
    }

    @Test
    void cancelledQueuedSearchNeverRunsAndGivesItsSlotBack() throws Exception {
        limits(1, 1);
        Blocker blocker = new Blocker().start();
        AtomicInteger asked = new AtomicInteger();
        // The predicate counts its calls; asked must stay 0, which shows the cancelled search
        // never ran.
        LocateTask<?> queued = quickSearch(biome -> asked.incrementAndGet() < 0);
        queued.cancel();
        assertThrows(CancellationException.class, () -> queued.future().get());
        LocateTask<?> next = quickSearch(biome -> false);
        // Had the cancelled search kept its queue slot, this search would already have failed with
        // a rejection.
        assertFalse(next.future().isCompletedExceptionally(), "the cancelled search's slot was given back");
        blocker.release.countDown();
        next.future().get(10, TimeUnit.SECONDS);
        assertEquals(0, asked.get());
    }

    @Test
    void identicalStructureSearchesShareOneRun() throws Exception {
        // first and second have identical arguments and share one run, so with the blocker and
        // other they fill the one run slot and two queue slots.
        limits(1, 2);
        Blocker blocker = new Blocker().start();
        LocateTask<class_2338> first = GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 7, false);
        LocateTask<class_2338> second = GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 7, false);
        LocateTask<?> other = quickSearch(biome -> false);
        assertInstanceOf(RejectedExecutionException.class, failure(quickSearch(biome -> false)), "blocker, first and other fill the three slots");
        assertFalse(other.future().isDone());
        second.cancel();
        blocker.release.countDown();
        // Only second was cancelled, so the shared run still gives first the tower's position.
        assertEquals(new class_2338(48, 0, 64), first.future().get(10, TimeUnit.SECONDS), "one caller cancelling leaves the shared run alone");
        assertThrows(CancellationException.class, () -> second.future().get());
    }

    @Test
    void cancelledDolphinSearchReachesItsHandlerAsCancellation() throws Exception {
        // The blocker keeps the dolphin's search queued, so it is cancelled before it ever runs.
        limits(1, 2);
        Blocker blocker = new Blocker().start();
        // An empty anonymous subclass gives an instance of the mixin class whose private members
        // are reached by reflection.
        DolphinSwimToTreasureGoalMixin goal = new DolphinSwimToTreasureGoalMixin() {};
        Field taskField = DolphinSwimToTreasureGoalMixin.class.getDeclaredField("gemini$locateTask");
        Method handleResult = DolphinSwimToTreasureGoalMixin.class.getDeclaredMethod("gemini$handleResult", class_3218.class, class_2338.class, Throwable.class);
        taskField.setAccessible(true);
        handleResult.setAccessible(true);
        // As the goal's redirect starts it; method_6270 would cancel it and clear the field.
        LocateTask<class_2338> task = GeminiLocate.findStructure(LEVEL, TOWERS, ORIGIN, 7, false);
        taskField.set(goal, task);
        AtomicReference<Throwable> received = new AtomicReference<>();
        // The callback records the throwable and then forwards it to the goal's handler, as the
        // server thread would.
        task.handleOnServerThread((pos, throwable) -> {
            received.set(throwable);
            try {
                handleResult.invoke(goal, LEVEL, pos, throwable);
            } catch (ReflectiveOperationException exception) {
                throw new AssertionError(exception);
            }
        });
        task.cancel();
        // Ticking drives the server-thread callback; the blocker is released only after it has
        // fired.
        tickUntil(() -> received.get() != null);
        blocker.release.countDown();
        assertInstanceOf(CancellationException.class, received.get());
        assertSame(task, taskField.get(goal), "a cancelled search leaves the goal's fields alone");
        // The handler must treat the cancellation as no result: field_6753 stays false.
        assertFalse(LocateTest.<Boolean>field(goal, DolphinSwimToTreasureGoalMixin.class, "field_6753"));
    }

    @Test
    void finishedMapReplacesPendingCopiesSoTheyCanBeTaken() throws Exception {
        Chest chest = new Chest(new class_2338(5, 64, 5));
        // The chest at (5, 64, 5) is added to the level so that completion can find the copies it
        // holds.
        LEVEL.method_8438(chest);
        class_3222 player = new class_3222();
        // The player's open container has one slot, backed by a second Chest at ORIGIN, which
        // holds a third copy of the pending map.
        player.field_7512 = new class_1703() {
            {
                this.method_7621(new class_1735(new Chest(ORIGIN), 0, 0, 0));
            }
        };
        // The player is added to the server's list only for this test; finally removes it so later
        // tests do not see it.
        LEVEL.method_8503().method_3760().method_14571().add(player);
        try {
            class_1799 found = LocateMaps.createPending(LEVEL, (byte) 2);
            class_1799 missed = LocateMaps.createPending(LEVEL, (byte) 2);
            // Each chest slot gets a copy rather than the original, so completion has to find the
            // pending maps by matching, not by identity.
            chest.method_5447(0, found.method_7972());
            chest.method_5447(1, missed.method_7972());
            class_1735 slot = player.field_7512.field_7761.get(0);
            slot.method_7673(found.method_7972());
            assertTrue(LocateMaps.isPending(slot.method_7677()), "SlotMixin refuses taking it");

            // Completing found replaces both of its copies with finished maps that carry the same
            // field_49646 value, and leaves missed's copy pending.
            LocateMaps.complete(found, LEVEL, new class_2338(48, 0, 64), 2, class_6880.method_40223(new class_9428(-1)), null, chest.method_11016());
            for (class_1799 copy : new class_1799[] {chest.method_5438(0), slot.method_7677()}) {
                assertFalse(LocateMaps.isPending(copy), "a finished copy can be taken out");
                assertEquals(found.method_57824(class_9334.field_49646), copy.method_57824(class_9334.field_49646));
            }
            assertTrue(LocateMaps.isPending(chest.method_5438(1)), "another placeholder is left alone");

            LocateMaps.invalidate(missed, LEVEL, chest.method_11016());
            // Invalidating missed turns its copy into class_1802.field_8895 and empties missed
            // itself.
            assertTrue(chest.method_5438(1).method_31574(class_1802.field_8895), "an empty map replaces it");
            assertTrue(missed.method_7960());
        } finally {
            LEVEL.method_8503().method_3760().method_14571().remove(player);
        }
    }

    /** A container block entity with two slots. */
    static final class Chest extends class_2586 implements class_1263 {
        /**
         * Both slots start with class_1799.field_8037, and method_5431 does nothing, so only
         * direct writes change the contents.
         */
        private final class_1799[] stacks = {class_1799.field_8037, class_1799.field_8037};

        Chest(class_2338 pos) {
            super(null, pos, null);
        }

        @Override
        public int method_5439() {
            return this.stacks.length;
        }

        @Override
        public class_1799 method_5438(int slot) {
            return this.stacks[slot];
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            this.stacks[slot] = stack;
        }

        @Override
        public void method_5431() {
        }
    }
}

/*
 * Checks the event bus: subscribing by listen and by annotated methods, posting, cancellation and
 * results, then ordering, error and registration rules. The first test uses the global
 * GeminiEvents and removes all it added, so other tests see no leftover listeners; the rest use
 * their own GeminiEventBus.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Subscribing, posting, canceling and results, then the bus's ordering and error rules. */
class EventBusTest {
    /**
     * Both markers are needed for setCanceled and setResult to work; seen records the order in
     * which listeners ran.
     */
    @Cancelable
    @HasResult
    public static class Ask extends GeminiEvent {
        final List<String> seen = new ArrayList<>();
    }

    public static class Sub extends Ask {
    }

    public static class Plain extends GeminiEvent {
    }

    /**
     * deny runs at HIGH and cancels; audit runs at LOW and, taking canceled events, records
     * whether the event arrived canceled.
     */
    public static class Handlers {
        @SubscribeEvent(priority = EventPriority.HIGH)
        void deny(Ask event) {
            event.seen.add("deny");
            event.setResult(EventResult.DENY);
            event.setCanceled(true);
        }

        @SubscribeEvent(priority = EventPriority.LOW, receiveCanceled = true)
        void audit(Ask event) {
            event.seen.add("audit " + event.isCanceled());
        }
    }

    /**
     * One valid and one two-parameter method: registering an instance must fail outright, without
     * adding fine.
     */
    public static class Broken {
        @SubscribeEvent
        void fine(Ask event) {
        }

        @SubscribeEvent
        void twoArgs(Ask event, Ask other) {
        }
    }

    public static class StaticOnly {
        @SubscribeEvent
        static void onAsk(Ask event) {
        }
    }

    @Test
    void modSubscribesPostsCancelsAndSetsResults() {
        Handlers handlers = new Handlers();
        GeminiEvents.register(handlers);
        Subscription skipped = GeminiEvents.listen(Ask.class, e -> e.seen.add("normal"));
        Subscription first = GeminiEvents.listen(Ask.class, EventPriority.HIGHEST, e -> e.seen.add("first"));
        Subscription late = GeminiEvents.listen(Ask.class, EventPriority.LOWEST, true, e -> e.seen.add("late " + e.getResult()));
        Ask ask = GeminiEvents.post(new Ask());
        // normal is missing because deny canceled the event first and that listener does not take
        // canceled events; late sees the DENY result.
        assertEquals(List.of("first", "deny", "audit true", "late DENY"), ask.seen);
        assertTrue(ask.isCanceled());

        first.unregister();
        late.close();
        GeminiEvents.unregister(handlers);
        // unregister, close and GeminiEvents.unregister each remove their listeners.
        assertEquals(List.of("normal"), GeminiEvents.post(new Ask()).seen);
        skipped.unregister();
        assertEquals(List.of(), GeminiEvents.post(new Ask()).seen);
    }

    @Test
    void priorityComesBeforeHierarchyAndRegistrationOrder() {
        GeminiEventBus bus = new GeminiEventBus();
        bus.listen(Ask.class, e -> e.seen.add("L1 ask normal"));
        bus.listen(Sub.class, EventPriority.LOW, e -> e.seen.add("L2 sub low"));
        bus.listen(Sub.class, e -> e.seen.add("L3 sub normal"));
        bus.listen(GeminiEvent.class, EventPriority.HIGHEST, e -> ((Ask) e).seen.add("L4 any highest"));
        bus.listen(Sub.class, e -> e.seen.add("L5 sub normal"));
        // Priority decides first, so L4 on GeminiEvent leads; within NORMAL, the Sub listeners L3
        // and L5, in registration order, run before L1 on Ask. A plain Ask never reaches the Sub
        // listeners.
        assertEquals(List.of("L4 any highest", "L3 sub normal", "L5 sub normal", "L1 ask normal", "L2 sub low"), bus.post(new Sub()).seen);
        assertEquals(List.of("L4 any highest", "L1 ask normal"), bus.post(new Ask()).seen);
    }

    @Test
    void receiveCanceledListenerCanResumeDispatch() {
        GeminiEventBus bus = new GeminiEventBus();
        bus.listen(Ask.class, EventPriority.HIGHEST, e -> e.setCanceled(true));
        bus.listen(Ask.class, EventPriority.HIGH, e -> e.seen.add("skipped"));
        bus.listen(Ask.class, EventPriority.NORMAL, true, e -> e.setCanceled(false));
        bus.listen(Ask.class, EventPriority.LOW, e -> e.seen.add("resumed"));
        // The HIGH listener is skipped while canceled; the NORMAL one takes canceled events and
        // clears the cancel, so the LOW listener runs again.
        assertEquals(List.of("resumed"), bus.post(new Ask()).seen);
    }

    @Test
    void failingListenerDoesNotStopOthers() {
        GeminiEventBus bus = new GeminiEventBus();
        // Only methods declared on this subclass are registered: if the inherited deny ran, seen
        // would hold deny, and its cancel would skip after.
        Handlers failing = new Handlers() {
            @SubscribeEvent(priority = EventPriority.HIGHEST)
            void boom(Ask event) {
                throw new IllegalStateException("boom");
            }
        };
        bus.register(failing);
        bus.listen(Ask.class, e -> e.seen.add("after"));
        for (int i = 0; i < 2; i++) {
            assertEquals(List.of("after"), bus.post(new Ask()).seen);
        }
    }

    @Test
    void invalidRegistrationsThrowAndLeaveTheBusUnchanged() {
        GeminiEventBus bus = new GeminiEventBus();
        // The count stays 0 after all four failures, so a rejected registration adds nothing.
        assertThrows(IllegalArgumentException.class, () -> bus.register(new Broken()));
        assertThrows(IllegalArgumentException.class, () -> bus.register(new StaticOnly()));
        assertThrows(IllegalArgumentException.class, () -> bus.register(Handlers.class));
        assertThrows(IllegalArgumentException.class, () -> bus.register(new Object()));
        assertEquals(0, bus.listenerCount());

        Handlers handlers = new Handlers();
        bus.register(handlers);
        // Registering the same instance again changes nothing: the count of 2 is deny and audit,
        // and each runs once.
        bus.register(handlers);
        assertEquals(2, bus.listenerCount());
        assertEquals(List.of("deny", "audit true"), bus.post(new Ask()).seen);
        // Registering the class picks up the static method, taking the count to 3.
        bus.register(StaticOnly.class);
        assertEquals(3, bus.listenerCount());
    }

    @Test
    void cancelAndResultNeedTheirMarkersAndShutdownStopsDispatch() {
        Plain plain = new Plain();
        assertThrows(UnsupportedOperationException.class, () -> plain.setCanceled(true));
        assertThrows(UnsupportedOperationException.class, () -> plain.setResult(EventResult.ALLOW));
        // Clearing the cancel is allowed even without the marker.
        plain.setCanceled(false);
        assertTrue(new Sub().isCancelable() && new Sub().hasResult());

        GeminiEventBus bus = new GeminiEventBus();
        bus.listen(Ask.class, e -> e.seen.add("ran"));
        // shutdown keeps the listeners but stops dispatch; after start, the same listener runs
        // again.
        bus.shutdown();
        assertEquals(List.of(), bus.post(new Ask()).seen);
        bus.start();
        assertEquals(List.of("ran"), bus.post(new Ask()).seen);
    }
}

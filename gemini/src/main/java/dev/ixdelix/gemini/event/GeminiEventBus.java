/*
 * Keeps listener registrations indexed both by event type and by owner, and dispatches posted
 * events synchronously on the caller's thread. register, listen and unregister change both indexes
 * under one lock, and every change clears a per-event-class cache of priority-ordered listener
 * arrays that post rebuilds on demand through collectListeners. Throwables from listeners are
 * caught inside post, counted and logged sparingly, so dispatch goes on with the next listener.
 */
package dev.ixdelix.gemini.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Deterministic synchronous event dispatcher for Gemini-owned events.
 *
 * <p>Dispatch is ordered by priority and then by registration order. Matching
 * listeners registered for a superclass are also invoked. Listener
 * exceptions are isolated and logged so one failing consumer cannot otherwise
 * prevent unrelated listeners from receiving the same event.
 */
public final class GeminiEventBus {
    private static final Logger LOGGER = LoggerFactory.getLogger("gemini-eventbus");

    /**
     * Guards owners and the ArrayLists inside registrations; the outer maps being concurrent does
     * not make those inner lists safe to change or iterate without it.
     */
    private final Object lock = new Object();
    private final Map<Class<? extends GeminiEvent>, List<Registration>> registrations = new ConcurrentHashMap<>();
    /**
     * Keyed by identity, so two equal but distinct targets register separately; IdentityHashMap is
     * not thread-safe, so every access goes through lock.
     */
    private final Map<Object, List<Registration>> owners = new IdentityHashMap<>();
    /**
     * Maps a concrete event class to its ordered listener array; emptied after any registration
     * change so the next post recomputes it.
     */
    private final Map<Class<?>, Registration[]> listenerCache = new ConcurrentHashMap<>();
    private final Map<ListenerFailureKey, AtomicLong> listenerFailures = new ConcurrentHashMap<>();
    /**
     * Volatile so a shutdown on one thread is seen by posting threads; it starts true, so a new
     * bus dispatches without start().
     */
    private volatile boolean active = true;

    /** Activates event dispatch. */
    public void start() {
        this.active = true;
    }

    /** Deactivates dispatch immediately without clearing listener registrations. */
    public void shutdown() {
        this.active = false;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Registers every `@SubscribeEvent` method declared by the object's class or the given class.
     *
     * <p>A class target may register only static handlers. Re-registering the
     * same target is intentionally idempotent.
     */
    public void register(final Object target) {
        Objects.requireNonNull(target, "target");
        synchronized (this.lock) {
            // Early exit before the reflective scan; the check is repeated under the lock below
            // because another thread may register the same target in between.
            if (this.owners.containsKey(target)) {
                return;
            }
        }
        final boolean staticTarget = target instanceof Class<?>;
        final Class<?> type = staticTarget ? (Class<?>) target : target.getClass();
        final List<Registration> found = new ArrayList<>();
        // Only methods declared directly on type are scanned, not inherited ones; any invalid
        // annotated method throws before anything is stored, so a failed register leaves the bus
        // unchanged.
        for (final Method method : type.getDeclaredMethods()) {
            final SubscribeEvent subscription = method.getAnnotation(SubscribeEvent.class);
            if (subscription == null) {
                continue;
            }
            if (method.getParameterCount() != 1) {
                throw new IllegalArgumentException("Subscribed method must accept exactly one event: " + method);
            }
            // A Class target needs static handlers and an instance target needs instance handlers;
            // passing an instance whose class has a static @SubscribeEvent method throws here.
            if (Modifier.isStatic(method.getModifiers()) != staticTarget) {
                throw new IllegalArgumentException("Subscribed method has the wrong static modifier: " + method);
            }
            final Class<?> parameter = method.getParameterTypes()[0];
            if (!GeminiEvent.class.isAssignableFrom(parameter)) {
                throw new IllegalArgumentException("Subscribed method does not accept a GeminiEvent: " + method);
            }
            method.setAccessible(true);
            @SuppressWarnings("unchecked")
            final Class<? extends GeminiEvent> eventType = (Class<? extends GeminiEvent>) parameter;
            found.add(new Registration(target, eventType, subscription.priority(), subscription.receiveCanceled(), new MethodListener(target, method)));
        }
        if (found.isEmpty()) {
            throw new IllegalArgumentException("No @SubscribeEvent methods found in " + type.getName());
        }
        synchronized (this.lock) {
            if (this.owners.containsKey(target)) {
                return;
            }
            // The owner keeps an immutable copy, while the per-type lists stay ArrayLists so
            // unregister can remove from them.
            this.owners.put(target, List.copyOf(found));
            for (final Registration registration : found) {
                this.registrations.computeIfAbsent(registration.eventType(), ignored -> new ArrayList<>()).add(registration);
            }
        }
        // Every cached array is dropped, because a new registration can affect any event class
        // whose hierarchy includes its type.
        this.listenerCache.clear();
    }

    /** Registers a normal-priority subscription for one concrete or abstract event type. */
    public <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final Consumer<? super T> consumer) {
        return listen(eventType, EventPriority.NORMAL, false, consumer);
    }

    public <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final EventPriority priority, final Consumer<? super T> consumer) {
        return listen(eventType, priority, false, consumer);
    }

    public <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final EventPriority priority, final boolean receiveCanceled, final Consumer<? super T> consumer) {
        Objects.requireNonNull(eventType, "eventType");
        Objects.requireNonNull(priority, "priority");
        Objects.requireNonNull(consumer, "consumer");
        // A fresh object serves as the owner key, so each listen call is its own owner; it is
        // handed to the returned Subscription and unregister removes the listener when given that
        // same object.
        final Object owner = new Object();
        // The cast is safe at dispatch because the bus only delivers events whose class is
        // eventType or a subclass of it.
        final EventListener listener = event -> consumer.accept(eventType.cast(event));
        add(new Registration(owner, eventType, priority, receiveCanceled, listener));
        return new Subscription(this, owner);
    }

    public void unregister(final Object owner) {
        synchronized (this.lock) {
            // An unknown or already removed owner, null included, ends here with no change.
            final List<Registration> removed = this.owners.remove(owner);
            if (removed == null) {
                return;
            }
            for (final Registration registration : removed) {
                final List<Registration> listeners = this.registrations.get(registration.eventType());
                if (listeners == null) {
                    continue;
                }
                // Removal goes by record equality; emptied type lists are dropped so lookups and
                // listenerCount skip them.
                listeners.remove(registration);
                if (listeners.isEmpty()) {
                    this.registrations.remove(registration.eventType());
                }
            }
        }
        this.listenerCache.clear();
    }

    /** Synchronously invokes all eligible listeners and returns the same event instance. */
    public <T extends GeminiEvent> T post(final T event) {
        Objects.requireNonNull(event, "event");
        // While shut down the event comes back untouched and no listener runs.
        if (!this.active) {
            return event;
        }
        // Keyed by the runtime class; listeners registered for a supertype are found by the
        // hierarchy walk in collectListeners.
        final Registration[] listeners = this.listenerCache.computeIfAbsent(event.getClass(), this::collectListeners);
        for (final Registration registration : listeners) {
            // Checked again for each listener: once one cancels, later listeners without
            // receiveCanceled are skipped, and a receiveCanceled listener that clears the flag
            // lets later ones run again.
            if (event.isCanceled() && !registration.receiveCanceled()) {
                continue;
            }
            try {
                registration.listener().invoke(event);
            } catch (final Throwable throwable) {
                // Log the first failure per listener with its stack trace, then only a periodic count
                // so repeated failures do not flood the log.
                final ListenerFailureKey key = new ListenerFailureKey(System.identityHashCode(registration.owner()), registration.eventType(), registration.priority());
                // The key combines owner identity hash, event type and priority, so two handlers
                // of one target with the same type and priority share a count; failure 1 logs an
                // error with its stack trace, failures 2 to 999 are silent, and 1000 and 2000 log
                // warnings.
                final long failures = this.listenerFailures.computeIfAbsent(key, ignored -> new AtomicLong()).incrementAndGet();
                if (failures == 1L) {
                    LOGGER.error("Listener failed while dispatching {}; repeated failures will be summarized", event.getClass().getName(), throwable);
                } else if (failures % 1000L == 0L) {
                    LOGGER.warn("Listener for {} has failed {} times; suppressing repeated stack traces", event.getClass().getName(), failures);
                }
            }
        }
        return event;
    }

    public int listenerCount() {
        synchronized (this.lock) {
            int count = 0;
            for (final List<Registration> listeners : this.registrations.values()) {
                count += listeners.size();
            }
            return count;
        }
    }

    private void add(final Registration registration) {
        synchronized (this.lock) {
            this.owners.computeIfAbsent(registration.owner(), ignored -> new ArrayList<>()).add(registration);
            this.registrations.computeIfAbsent(registration.eventType(), ignored -> new ArrayList<>()).add(registration);
        }
        this.listenerCache.clear();
    }

    private Registration[] collectListeners(final Class<?> eventClass) {
        final List<Registration> collected = new ArrayList<>();
        // Walk the concrete event type and every GeminiEvent ancestor so listeners on superclasses
        // observe subclasses deterministically, grouping by declared priority before registration order.
        synchronized (this.lock) {
            // Priorities run in declaration order, so HIGHEST comes first; within one priority the
            // concrete class's listeners come before its superclasses', each in registration
            // order. With B extending A, L1 on A at NORMAL, L2 on B at LOW and L3 on B at NORMAL,
            // the order is L3, L1, L2.
            for (final EventPriority priority : EventPriority.values()) {
                // The walk ends after GeminiEvent itself, so listeners registered for GeminiEvent
                // receive every event.
                for (Class<?> type = eventClass; type != null && GeminiEvent.class.isAssignableFrom(type); type = type.getSuperclass()) {
                    final List<Registration> listeners = this.registrations.get(type);
                    if (listeners == null) {
                        continue;
                    }
                    for (final Registration listener : listeners) {
                        if (listener.priority() == priority) {
                            collected.add(listener);
                        }
                    }
                }
            }
        }
        // An empty array is cached too, so later posts of a class with no listeners skip the lock.
        return collected.toArray(Registration[]::new);
    }

    private record Registration(Object owner, Class<? extends GeminiEvent> eventType, EventPriority priority, boolean receiveCanceled, EventListener listener) {
    }

    private record ListenerFailureKey(int ownerIdentity, Class<? extends GeminiEvent> eventType, EventPriority priority) {
    }

    private record MethodListener(Object target, Method method) implements EventListener {
        @Override
        public void invoke(final GeminiEvent event) {
            try {
                this.method.invoke(Modifier.isStatic(this.method.getModifiers()) ? null : this.target, event);
            } catch (final IllegalAccessException exception) {
                throw new IllegalStateException("Cannot access event listener: " + this.method, exception);
            } catch (final InvocationTargetException exception) {
                // Unwraps the reflective wrapper so post sees the handler's own RuntimeException
                // or Error; only checked exceptions get wrapped in IllegalStateException.
                final Throwable cause = exception.getCause();
                if (cause instanceof RuntimeException runtime) {
                    throw runtime;
                }
                if (cause instanceof Error error) {
                    throw error;
                }
                throw new IllegalStateException("Event listener failed: " + this.method, cause);
            }
        }
    }
}

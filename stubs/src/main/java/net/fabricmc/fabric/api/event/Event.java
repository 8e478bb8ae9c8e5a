/* Stand-in for Fabric API's event: holds its listeners in order; the invoker calls each of them. */
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    private volatile T invoker;

    Event(Class<T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        this.rebuild();
    }

    public T invoker() {
        return this.invoker;
    }

    /**
     * Listeners run only in registration order here; Fabric API's events also take a phase id and
     * can order phases.
     */
    public synchronized void register(T listener) {
        this.listeners.add(java.util.Objects.requireNonNull(listener, "listener"));
        this.rebuild();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        T[] array = this.listeners.toArray((T[]) Array.newInstance(this.type, 0));
        this.invoker = this.invokerFactory.apply(array);
    }
}

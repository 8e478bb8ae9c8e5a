/*
 * Handle returned by GeminiEventBus.listen: it holds the bus and the private owner key of one
 * listen call, so it is the only way to remove that lambda listener again. Removing twice does
 * nothing.
 */
package dev.ixdelix.gemini.event;

import java.util.Objects;

/** Removes the listener registered by one listen call. */
public final class Subscription implements AutoCloseable {
    private final GeminiEventBus bus;
    private final Object owner;

    public Subscription(final GeminiEventBus bus, final Object owner) {
        this.bus = Objects.requireNonNull(bus, "bus");
        this.owner = Objects.requireNonNull(owner, "owner");
    }

    public void unregister() {
        this.bus.unregister(this.owner);
    }

    @Override
    public void close() {
        unregister();
    }
}

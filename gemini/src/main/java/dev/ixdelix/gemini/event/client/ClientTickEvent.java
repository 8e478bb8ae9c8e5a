/*
 * Wraps the class_310 client with a PRE or POST phase, so one event type covers both sides of a
 * client tick.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_310;

public class ClientTickEvent extends GeminiEvent {

    private final class_310 client;
    private final Phase phase;

    /**
     * Both arguments must be non-null.
     */
    public ClientTickEvent(class_310 client, Phase phase) {
        this.client = Objects.requireNonNull(client, "client");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_310 getClient() {
        return client;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        PRE,
        POST
    }
}

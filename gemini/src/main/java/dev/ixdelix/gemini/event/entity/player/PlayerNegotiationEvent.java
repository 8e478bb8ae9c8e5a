/*
 * Wraps one connection under negotiation, which is required and immutable. The class is marked
 * Cancelable, so the code that fires it decides what a cancelled result does to the connection.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_2535;

/**
 * Dispatched while a player connection is negotiated, allowing listeners to
 * inspect or block it.
 */
@Cancelable
public class PlayerNegotiationEvent extends GeminiEvent {

    private final class_2535 connection;

    public PlayerNegotiationEvent(class_2535 connection) {
        this.connection = Objects.requireNonNull(connection, "connection");
    }

    /** Connection being negotiated. */
    public class_2535 getConnection() {
        return connection;
    }
}

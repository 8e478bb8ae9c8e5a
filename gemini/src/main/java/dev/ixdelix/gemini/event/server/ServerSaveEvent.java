/*
 * ServerEvent subtype describing a save with a PRE or POST phase and flush and forced flags, all
 * fixed at construction.
 */
package dev.ixdelix.gemini.event.server;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

public class ServerSaveEvent extends ServerEvent {
    private final Phase phase;
    private final boolean flush;
    private final boolean forced;

    /**
     * Only phase is null-checked; the two booleans are stored as passed and are independent of
     * each other and of the phase.
     */
    public ServerSaveEvent(MinecraftServer server, Phase phase, boolean flush, boolean forced) {
        super(server);
        this.phase = Objects.requireNonNull(phase, "phase");
        this.flush = flush;
        this.forced = forced;
    }

    public Phase getPhase() {
        return phase;
    }

    public boolean isFlush() {
        return flush;
    }

    public boolean isForced() {
        return forced;
    }

    public enum Phase {
        PRE,
        POST
    }
}

/*
 * Reports a data pack reload to handlers as a server, a START or END phase and a success flag, all
 * fixed at construction, with the server and phase null-checked.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

public class DataPackReloadEvent extends GeminiEvent {
    private final MinecraftServer server;
    private final Phase phase;
    /**
     * Nothing ties this flag to the phase, so a START event still carries whatever value the
     * caller passed.
     */
    private final boolean successful;

    public enum Phase {
        START,
        END
    }

    public DataPackReloadEvent(MinecraftServer server, Phase phase, boolean successful) {
        this.server = Objects.requireNonNull(server, "server");
        this.phase = Objects.requireNonNull(phase, "phase");
        this.successful = successful;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Phase getPhase() {
        return phase;
    }

    public boolean isSuccessful() {
        return successful;
    }
}

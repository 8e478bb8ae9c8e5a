/*
 * ServerEvent subtype marking a tick as PRE or POST; the phase is null-checked and cannot change
 * afterwards.
 */
package dev.ixdelix.gemini.event.server;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

public class ServerTickEvent extends ServerEvent {
    private final Phase phase;

    public ServerTickEvent(MinecraftServer server, Phase phase) {
        super(server);
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        PRE,
        POST
    }
}

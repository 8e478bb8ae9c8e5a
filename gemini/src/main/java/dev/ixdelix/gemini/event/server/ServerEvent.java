/*
 * Base of the server-wide events (lifecycle, save, tick): holds the non-null server they concern.
 */
package dev.ixdelix.gemini.event.server;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

public class ServerEvent extends GeminiEvent {
    private final MinecraftServer server;

    public ServerEvent(MinecraftServer server) {
        this.server = Objects.requireNonNull(server, "server");
    }

    public MinecraftServer getServer() {
        return server;
    }
}

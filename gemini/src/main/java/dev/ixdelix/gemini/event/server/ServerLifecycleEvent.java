/*
 * ServerEvent subtype that tags the server with one of four stages; the stage is null-checked and
 * fixed at construction.
 */
package dev.ixdelix.gemini.event.server;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleEvent extends ServerEvent {
    private final Stage stage;

    public ServerLifecycleEvent(MinecraftServer server, Stage stage) {
        super(server);
        this.stage = Objects.requireNonNull(stage, "stage");
    }

    public Stage getStage() {
        return stage;
    }

    /**
     * The declared order is STARTING, STARTED, STOPPING, STOPPED, and ordinal() and compareTo
     * follow it.
     */
    public enum Stage {
        STARTING,
        STARTED,
        STOPPING,
        STOPPED
    }
}

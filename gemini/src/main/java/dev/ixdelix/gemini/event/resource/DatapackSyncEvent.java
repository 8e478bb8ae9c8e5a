/*
 * Immutable notice of a data pack sync for one non-null player, with a joined flag taken as given;
 * neither value can change after construction.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_3222;

public class DatapackSyncEvent extends GeminiEvent {
    private final class_3222 player;
    private final boolean joined;

    public DatapackSyncEvent(class_3222 player, boolean joined) {
        this.player = Objects.requireNonNull(player, "player");
        this.joined = joined;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public boolean isJoined() {
        return joined;
    }
}

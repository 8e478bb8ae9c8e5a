/*
 * Records that a class_3222 starts or stops watching the chunk at a position in a class_3218
 * level, as the WATCH or UNWATCH phase says; every field is final and set once.
 */
package dev.ixdelix.gemini.event.chunk;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1923;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class ChunkWatchEvent extends GeminiEvent {

    private final class_3218 level;
    private final class_3222 player;
    private final class_1923 pos;
    private final Phase phase;

    /**
     * All four arguments are required; a null one throws NullPointerException with its parameter
     * name before the event exists.
     */
    public ChunkWatchEvent(class_3218 level, class_3222 player, class_1923 pos, Phase phase) {
        this.level = Objects.requireNonNull(level, "level");
        this.player = Objects.requireNonNull(player, "player");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_3218 getLevel() {
        return level;
    }

    public class_3222 getPlayer() {
        return player;
    }

    public class_1923 getPos() {
        return pos;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        WATCH,
        UNWATCH
    }
}

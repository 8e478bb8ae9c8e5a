/*
 * Immutable event pairing a level and a chunk position with a LOAD or UNLOAD phase; unlike
 * ChunkDataEvent it carries no payload.
 */
package dev.ixdelix.gemini.event.chunk;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1923;
import net.minecraft.class_1937;

public class ChunkEvent extends GeminiEvent {

    private final class_1937 level;
    private final class_1923 pos;
    private final Phase phase;

    /**
     * Fails fast with a NullPointerException naming the missing argument, so every getter is
     * non-null.
     */
    public ChunkEvent(class_1937 level, class_1923 pos, Phase phase) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_1937 getLevel() {
        return level;
    }

    public class_1923 getPos() {
        return pos;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        LOAD,
        UNLOAD
    }
}

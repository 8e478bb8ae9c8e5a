/*
 * Carries a chunk position, its level and a class_2487 payload, together with whether the payload
 * is being loaded or saved. All four values are fixed at construction and exposed through plain
 * getters.
 */
package dev.ixdelix.gemini.event.chunk;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

@Cancelable
public class ChunkDataEvent extends GeminiEvent {

    private final class_1937 level;
    private final class_1923 pos;
    private final class_2487 data;
    private final Phase phase;

    /**
     * Every argument is rejected with a NullPointerException naming the parameter, so no getter
     * can return null.
     */
    public ChunkDataEvent(class_1937 level, class_1923 pos, class_2487 data, Phase phase) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.data = Objects.requireNonNull(data, "data");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_1937 getLevel() {
        return level;
    }

    public class_1923 getPos() {
        return pos;
    }

    public class_2487 getData() {
        return data;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        LOAD,
        SAVE
    }
}

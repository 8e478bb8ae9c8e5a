/*
 * Describes one note block update in a level, either a play or a note change as given by Phase,
 * and lets listeners cancel it or adjust the note. Level, position and phase are fixed and
 * non-null; only the note can change after construction.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Cancelable event for a note block playing or changing its note.
 */
@Cancelable
public class NoteBlockEvent extends GeminiEvent {
    private final class_1937 level;
    private final class_2338 pos;
    private final Phase phase;
    private int note;

    public enum Phase {
        PLAY,
        CHANGE
    }

    /**
     * Creates a note update event.
     *
     * @param level The level containing the triggered note block.
     * @param pos   The Vanilla note block position.
     * @param phase The note update source.
     * @param note  The initial resolved note index.
     */
    public NoteBlockEvent(
        final class_1937 level,
        final class_2338 pos,
        final Phase phase,
        final int note
    ) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.phase = Objects.requireNonNull(phase, "phase");
        // The constructor stores the note unclamped, so a value outside 0 to 24 passed here stays
        // until setNote is called. Only setNote enforces the range.
        this.note = note;
    }

    /**
     * The level containing the note block.
     *
     * @return The note block's level.
     */
    public class_1937 getLevel() {
        return this.level;
    }

    /**
     * The note block position.
     *
     * @return The note block position.
     */
    public class_2338 getPos() {
        return this.pos;
    }

    /**
     * The event phase.
     *
     * @return The note update source.
     */
    public Phase getPhase() {
        return this.phase;
    }

    /**
     * The resolved Vanilla note index.
     *
     * @return The note index.
     */
    public int getNote() {
        return this.note;
    }

    /**
     * Sets the resolved Vanilla note index.
     *
     * @param note The note index. Values outside 0 to 24 are clamped.
     */
    public void setNote(final int note) {
        // Clamps in two steps: min caps the upper end, then max lifts the lower end. For example,
        // 30 becomes 24, -3 becomes 0, and 12 stays 12.
        this.note = Math.max(0, Math.min(24, note));
    }
}

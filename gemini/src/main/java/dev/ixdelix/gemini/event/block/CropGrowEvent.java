/*
 * Describes one crop growth attempt at a position, posted with a PRE or POST phase that listeners
 * read from getPhase. Both phases share this class, so one listener receives both and must filter
 * by phase.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** One crop growth attempt, posted with a PRE or POST phase. */
@Cancelable
public class CropGrowEvent extends GeminiEvent {
    /**
     * Both phases are cancelable because the annotation sits on the class, not on a phase.
     */
    public enum Phase { PRE, POST }

    private final class_1937 level;
    private final class_2338 pos;
    private final class_2680 state;
    private final Phase phase;

    public CropGrowEvent(class_1937 level, class_2338 pos, class_2680 state, Phase phase) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.state = Objects.requireNonNull(state, "state");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_1937 getLevel() { return this.level; }
    public class_2338 getPos() { return this.pos; }
    public class_2680 getState() { return this.state; }
    public Phase getPhase() { return this.phase; }
}

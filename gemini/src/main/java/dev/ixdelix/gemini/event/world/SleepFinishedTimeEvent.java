/*
 * Carries the time to set in a level once sleeping has finished, and lets listeners replace it.
 * Whatever setNewTime last stored is what getNewTime returns.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_3218;

/** Lets listeners change the time set once sleeping has finished. */
public class SleepFinishedTimeEvent extends GeminiEvent {
    private final class_3218 level;
    private long newTime;

    public SleepFinishedTimeEvent(final class_3218 level, final long newTime) {
        this.level = Objects.requireNonNull(level, "level");
        this.newTime = newTime;
    }

    public class_3218 getLevel() {
        return this.level;
    }

    public long getNewTime() {
        return this.newTime;
    }

    public void setNewTime(final long newTime) {
        // Any long is accepted, negative values included, with no range check.
        this.newTime = newTime;
    }
}

/*
 * Lets listeners override whether a sleeping player keeps sleeping. The starting problem is kept
 * twice: once unchanged for reference and once as an editable value. The continue flag starts true
 * only when there was no problem. The flag and the current problem are set independently, so
 * changing one never updates the other.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

/** Lets listeners decide whether a sleeping player may continue sleeping. */
public class CanContinueSleepingEvent extends PlayerEvent {
    @Nullable
    private final class_1657.class_1658 originalProblem;

    @Nullable
    private class_1657.class_1658 problem;

    private boolean continueSleeping;

    public CanContinueSleepingEvent(
        final class_1657 player,
        @Nullable final class_1657.class_1658 problem
    ) {
        super(player);
        this.originalProblem = problem;
        this.problem = problem;
        // Example: a null problem yields true, and any non-null problem yields false, until a
        // listener calls setContinueSleeping.
        this.continueSleeping = problem == null;
    }

    @Nullable
    public class_1657.class_1658 getProblem() {
        return this.problem;
    }

    public void setProblem(@Nullable final class_1657.class_1658 problem) {
        this.problem = problem;
    }

    public boolean mayContinueSleeping() {
        return this.continueSleeping;
    }

    public void setContinueSleeping(final boolean continueSleeping) {
        this.continueSleeping = continueSleeping;
    }

    @Nullable
    public class_1657.class_1658 getOriginalProblem() {
        return this.originalProblem;
    }
}

/*
 * Carries the position where a player tries to sleep and the problem, if any, that blocks it.
 * Listeners may replace or clear the problem, and the event also carries a result. The position is
 * required and fixed.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.HasResult;
import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/** Lets listeners change the problem that keeps a player from sleeping at a position. */
@HasResult
public class CanPlayerSleepEvent extends PlayerEvent {
    private final class_2338 pos;

    @Nullable
    private class_1657.class_1658 problem;

    public CanPlayerSleepEvent(
        final class_1657 player,
        final class_2338 pos,
        @Nullable final class_1657.class_1658 problem
    ) {
        super(player);
        this.pos = Objects.requireNonNull(pos, "pos");
        // Unlike pos, the problem may be null and is stored without a check.
        this.problem = problem;
    }

    public class_2338 getPos() {
        return this.pos;
    }

    @Nullable
    public class_1657.class_1658 getProblem() {
        return this.problem;
    }

    public void setProblem(@Nullable final class_1657.class_1658 problem) {
        this.problem = problem;
    }
}

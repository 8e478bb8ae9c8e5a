/*
 * Describes one piston push or pull at a position, with its direction, whether it is extending, a
 * PRE or POST phase and a class_2674 resolver, all fixed at construction. Listeners can cancel it
 * in either phase, and since no field can change, cancelling is the only way a listener can affect
 * it.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2674;

/** Pre- and post-movement events for piston push and pull actions. */
@Cancelable
public class PistonEvent extends GeminiEvent {
    public enum Phase { PRE, POST }

    private final class_1937 level;
    private final class_2338 pos;
    private final class_2350 direction;
    /**
     * A primitive flag, so unlike the other constructor arguments it needs no null check.
     */
    private final boolean extending;
    private final Phase phase;
    private final class_2674 resolver;

    public PistonEvent(class_1937 level, class_2338 pos, class_2350 direction, boolean extending, Phase phase, class_2674 resolver) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.direction = Objects.requireNonNull(direction, "direction");
        this.extending = extending;
        this.phase = Objects.requireNonNull(phase, "phase");
        this.resolver = Objects.requireNonNull(resolver, "resolver");
    }

    public class_1937 getLevel() { return this.level; }
    public class_2338 getPos() { return this.pos; }
    public class_2350 getDirection() { return this.direction; }
    public boolean isExtending() { return this.extending; }
    public Phase getPhase() { return this.phase; }
    public class_2674 getResolver() { return this.resolver; }
}

/*
 * Lets listeners swap the block state that a feature growth will place at a position, or cancel
 * the growth; level, position and an optional player are fixed at construction.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Feature growth at a position.
 *
 * <p>Listeners may replace the target state or cancel the growth.
 */
@Cancelable
public class BlockGrowFeatureEvent extends GeminiEvent {
    private final class_3218 level;
    private final class_2338 pos;
    /**
     * Nullable, unlike the other references.
     */
    @Nullable private final class_3222 player;
    /**
     * The only mutable field; null is rejected both here and in setTargetState, so getTargetState
     * never returns null.
     */
    private class_2680 targetState;

    public BlockGrowFeatureEvent(class_3218 level, class_2338 pos, @Nullable class_3222 player, class_2680 targetState) {
        this.level = Objects.requireNonNull(level, "level");
        this.pos = Objects.requireNonNull(pos, "pos");
        this.player = player;
        this.targetState = Objects.requireNonNull(targetState, "targetState");
    }

    public class_3218 getLevel() { return this.level; }
    public class_2338 getPos() { return this.pos; }
    @Nullable public class_3222 getPlayer() { return this.player; }
    public class_2680 getTargetState() { return this.targetState; }
    public void setTargetState(class_2680 targetState) { this.targetState = Objects.requireNonNull(targetState, "targetState"); }
}

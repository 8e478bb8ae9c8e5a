/*
 * Posted after a player has moved from one dimension to another; both dimension keys are required
 * and fixed. Listeners only observe.
 */
package dev.ixdelix.gemini.event.entity.player;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

/**
 * Fired after a player changed dimension.
 */
public class PlayerChangedDimensionEvent extends PlayerEvent {
    private final class_5321<class_1937> from;
    private final class_5321<class_1937> to;

    public PlayerChangedDimensionEvent(class_1657 player, class_5321<class_1937> from, class_5321<class_1937> to) {
        super(player);
        this.from = Objects.requireNonNull(from, "from");
        this.to = Objects.requireNonNull(to, "to");
    }

    /** Dimension the player left. */
    public class_5321<class_1937> getFrom() {
        return from;
    }

    /** Dimension the player arrived in. */
    public class_5321<class_1937> getTo() {
        return to;
    }
}

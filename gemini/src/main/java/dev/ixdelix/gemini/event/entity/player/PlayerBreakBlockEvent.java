/*
 * Posted before a server player breaks a block, with the position and the state found there.
 * Cancelling leaves the block in place.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Fired when a player is about to break a block.
 */
@Cancelable
public class PlayerBreakBlockEvent extends PlayerEvent {
    private final class_2338 pos;
    private final class_2680 state;

    public PlayerBreakBlockEvent(class_1657 player, class_2338 pos, class_2680 state) {
        super(player);
        this.pos = Objects.requireNonNull(pos, "pos");
        this.state = Objects.requireNonNull(state, "state");
    }

    /** Position of the block being broken. */
    public class_2338 getPos() {
        return pos;
    }

    /** State of the block before it breaks. */
    public class_2680 getState() {
        return state;
    }
}

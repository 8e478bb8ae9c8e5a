/*
 * Holds the player and two stacks from a finished craft, all three required and fixed once the
 * event is built.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fires after a player crafts an item.
 */
public class PlayerItemCraftedEvent extends GeminiEvent {

    private final class_1657 player;
    private final class_1799 result;
    private final class_1799 crafted;

    public PlayerItemCraftedEvent(class_1657 player, class_1799 result, class_1799 crafted) {
        this.player = Objects.requireNonNull(player, "player");
        this.result = Objects.requireNonNull(result, "result");
        this.crafted = Objects.requireNonNull(crafted, "crafted");
    }

    /** Player who performed the craft. */
    public class_1657 getPlayer() {
        return player;
    }

    /** Result stack produced by the craft. */
    public class_1799 getCraftedResult() {
        // Returns the field set from the constructor's second argument, result, while getCrafted
        // returns the third argument, so callers must not mix up the two.
        return result;
    }

    /** Stack reported as crafted. */
    public class_1799 getCrafted() {
        return crafted;
    }
}

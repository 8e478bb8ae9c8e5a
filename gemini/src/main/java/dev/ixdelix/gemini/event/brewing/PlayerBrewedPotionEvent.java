/*
 * Carries a required, non-null stack next to the player passed to the PlayerEvent constructor, and
 * returns that same reference from getStack.
 */
package dev.ixdelix.gemini.event.brewing;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PlayerBrewedPotionEvent extends PlayerEvent {
    private final class_1799 stack;

    public PlayerBrewedPotionEvent(class_1657 player, class_1799 stack) {
        super(player);
        // A missing stack fails right away with a NullPointerException whose message is "stack".
        this.stack = Objects.requireNonNull(stack, "stack");
    }

    public class_1799 getStack() {
        return stack;
    }
}

/*
 * Pairs a player with the stack they took from a smelting result, both required and immutable once
 * built. It extends GeminiEvent directly, so the player is kept in its own field rather than
 * through PlayerEvent.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fires after a player receives a smelting result.
 */
public class PlayerItemSmeltedEvent extends GeminiEvent {

    private final class_1657 player;
    private final class_1799 stack;

    public PlayerItemSmeltedEvent(class_1657 player, class_1799 stack) {
        this.player = Objects.requireNonNull(player, "player");
        this.stack = Objects.requireNonNull(stack, "stack");
    }

    /** Player that retrieved the smelted item. */
    public class_1657 getPlayer() {
        return player;
    }

    /** Stack extracted from the furnace-like container. */
    public class_1799 getStack() {
        return stack;
    }
}

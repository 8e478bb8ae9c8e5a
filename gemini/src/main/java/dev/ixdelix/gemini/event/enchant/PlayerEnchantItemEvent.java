/*
 * Posted before a player enchants the stack in an enchanting table, with the level cost of the
 * chosen option. Canceling it stops the enchanting.
 */
package dev.ixdelix.gemini.event.enchant;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

@Cancelable
public class PlayerEnchantItemEvent extends PlayerEvent {
    private final class_1799 stack;
    private final int cost;

    public PlayerEnchantItemEvent(class_1657 player, class_1799 stack, int cost) {
        super(player);
        this.stack = Objects.requireNonNull(stack, "stack");
        this.cost = cost;
    }

    public class_1799 getStack() {
        return this.stack;
    }

    public int getCost() {
        return this.cost;
    }
}

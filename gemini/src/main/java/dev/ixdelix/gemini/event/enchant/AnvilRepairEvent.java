/*
 * Posted when a player takes an anvil's output, with both inputs, the output and the chance that
 * the anvil gets damaged (0.12 in vanilla), which listeners may change (never negative).
 */
package dev.ixdelix.gemini.event.enchant;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class AnvilRepairEvent extends PlayerEvent {
    private final class_1799 left;
    private final class_1799 right;
    private final class_1799 output;
    private float breakChance;

    public AnvilRepairEvent(class_1657 player, class_1799 left, class_1799 right, class_1799 output, float breakChance) {
        super(player);
        this.left = Objects.requireNonNull(left, "left");
        this.right = Objects.requireNonNull(right, "right");
        this.output = Objects.requireNonNull(output, "output");
        this.breakChance = Math.max(0.0F, breakChance);
    }

    public class_1799 getLeft() {
        return this.left;
    }

    public class_1799 getRight() {
        return this.right;
    }

    public class_1799 getOutput() {
        return this.output;
    }

    public float getBreakChance() {
        return this.breakChance;
    }

    public void setBreakChance(float breakChance) {
        this.breakChance = Math.max(0.0F, breakChance);
    }
}

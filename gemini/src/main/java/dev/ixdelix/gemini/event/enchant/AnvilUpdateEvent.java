/*
 * Posted after an anvil computes its result from the two inputs and the name typed in. Listeners
 * may replace the output (never null) and the level cost (never negative); canceling it empties
 * the output slot.
 */
package dev.ixdelix.gemini.event.enchant;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1799;

@Cancelable
public class AnvilUpdateEvent extends GeminiEvent {
    private final class_1799 left;
    private final class_1799 right;
    /**
     * The anvil's name field, which is null while nothing was typed, so it is kept as given.
     */
    private final String name;
    private class_1799 output;
    private int cost;

    public AnvilUpdateEvent(class_1799 left, class_1799 right, String name, class_1799 output, int cost) {
        this.left = Objects.requireNonNull(left, "left");
        this.right = Objects.requireNonNull(right, "right");
        this.name = name;
        this.output = Objects.requireNonNull(output, "output");
        this.cost = Math.max(0, cost);
    }

    public class_1799 getLeft() {
        return this.left;
    }

    public class_1799 getRight() {
        return this.right;
    }

    public String getName() {
        return this.name;
    }

    public class_1799 getOutput() {
        return this.output;
    }

    public void setOutput(class_1799 output) {
        this.output = Objects.requireNonNull(output, "output");
    }

    public int getCost() {
        return this.cost;
    }

    public void setCost(int cost) {
        this.cost = Math.max(0, cost);
    }
}

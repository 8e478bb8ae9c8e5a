/*
 * Cancelable event holding a phase and two lists, input and output, all checked non-null at
 * construction. The two-argument constructor falls back to PRE. getItem, setItem and getLength all
 * work on the output list and never on input. No list is copied, so edits through setItem change
 * the same list that getOutput returns and that the caller passed in.
 */
package dev.ixdelix.gemini.event.brewing;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

@Cancelable
public class PotionBrewEvent extends GeminiEvent {
    public enum Phase {
        PRE,
        POST
    }

    private final Phase phase;
    private final class_2371<class_1799> input;
    private final class_2371<class_1799> output;

    public PotionBrewEvent(class_2371<class_1799> input, class_2371<class_1799> output) {
        // Callers that leave out the phase always get PRE.
        this(Phase.PRE, input, output);
    }

    public PotionBrewEvent(Phase phase, class_2371<class_1799> input, class_2371<class_1799> output) {
        this.phase = Objects.requireNonNull(phase, "phase");
        this.input = Objects.requireNonNull(input, "input");
        this.output = Objects.requireNonNull(output, "output");
    }

    public Phase getPhase() {
        return phase;
    }

    /**
     * Returns the input stacks.
     */
    public class_2371<class_1799> getInput() {
        return input;
    }

    /**
     * Returns the output view.
     */
    public class_2371<class_1799> getOutput() {
        return output;
    }

    /**
     * Returns the stack at the given slot of the output view.
     */
    public class_1799 getItem(int index) {
        return output.get(index);
    }

    /**
     * Replaces the stack at the given slot of the output view.
     */
    public void setItem(int index, class_1799 stack) {
        // A null stack is rejected before the list is touched, while index bounds are left to the
        // list's own set.
        output.set(index, Objects.requireNonNull(stack, "stack"));
    }

    /**
     * Returns the size of the output view.
     */
    public int getLength() {
        return output.size();
    }
}

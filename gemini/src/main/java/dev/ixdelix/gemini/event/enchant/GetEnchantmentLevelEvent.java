/*
 * Posted whenever an enchantment level is read from a stack. The constructor copies the caller's
 * levels into the event's own insertion-ordered map, and getLevels returns that live map, so
 * listeners change the result by putting or removing entries. Canceling it gives level 0.
 */
package dev.ixdelix.gemini.event.enchant;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_6880;

@Cancelable
public class GetEnchantmentLevelEvent extends GeminiEvent {
    private final class_1799 stack;
    private final Map<class_6880<class_1887>, Integer> levels = new LinkedHashMap<>();

    public GetEnchantmentLevelEvent(class_1799 stack, Map<class_6880<class_1887>, Integer> levels) {
        this.stack = Objects.requireNonNull(stack, "stack");
        this.levels.putAll(Objects.requireNonNull(levels, "levels"));
    }

    public class_1799 getStack() {
        return this.stack;
    }

    /** The event's own mutable map; changes made to it are what the caller reads back. */
    public Map<class_6880<class_1887>, Integer> getLevels() {
        return this.levels;
    }
}

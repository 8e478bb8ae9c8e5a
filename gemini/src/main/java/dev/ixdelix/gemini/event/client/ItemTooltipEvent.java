/*
 * Gives handlers a stack's tooltip lines along with its class_1836 flags and the player, if any,
 * in a @Cancelable event.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class ItemTooltipEvent extends GeminiEvent {

    private final class_1799 stack;
    @Nullable
    private final class_1657 player;
    private final class_1836 flags;
    private final List<class_2561> lines;

    /**
     * Player may be null and is stored unchecked; stack, flags and lines are required.
     */
    public ItemTooltipEvent(class_1799 stack, @Nullable class_1657 player, class_1836 flags, List<class_2561> lines) {
        this.stack = Objects.requireNonNull(stack, "stack");
        this.player = player;
        this.flags = Objects.requireNonNull(flags, "flags");
        this.lines = Objects.requireNonNull(lines, "lines");
    }

    public class_1799 getStack() {
        return stack;
    }

    @Nullable
    public class_1657 getPlayer() {
        return player;
    }

    public class_1836 getFlags() {
        return flags;
    }

    /**
     * Hands out the caller's own list, not a copy, so edits made by handlers are visible to
     * whoever built the event.
     */
    public List<class_2561> getLines() {
        return lines;
    }
}

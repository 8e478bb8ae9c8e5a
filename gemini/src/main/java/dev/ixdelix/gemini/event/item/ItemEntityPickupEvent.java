/*
 * A cancelable event describing a player picking up a stack from an item entity, posted in either
 * a PRE or a POST phase fixed at construction. All four values are required, and a null one throws
 * NullPointerException naming that argument.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

@Cancelable
public class ItemEntityPickupEvent extends GeminiEvent {
    private final class_1657 player;
    private final class_1542 itemEntity;
    private final class_1799 stack;
    /**
     * Lets one class serve both postings; listeners check it to tell which one they are handling.
     */
    private final Phase phase;

    public enum Phase {
        PRE,
        POST
    }

    public ItemEntityPickupEvent(class_1657 player, class_1542 itemEntity, class_1799 stack, Phase phase) {
        this.player = Objects.requireNonNull(player, "player");
        this.itemEntity = Objects.requireNonNull(itemEntity, "itemEntity");
        this.stack = Objects.requireNonNull(stack, "stack");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_1542 getItemEntity() {
        return itemEntity;
    }

    public class_1799 getStack() {
        return stack;
    }

    public Phase getPhase() {
        return phase;
    }
}

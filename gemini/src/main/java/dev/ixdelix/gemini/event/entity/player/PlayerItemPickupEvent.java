/*
 * Announces a player pulling an item entity's stack into the inventory, either before or after
 * that happens as Phase says. The phase is fixed per instance, so a pickup seen at both stages
 * takes two separate events. The item entity, the stack and the phase are all required and
 * immutable.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Fired when a player collects an item entity from the world.
 *
 * <p>Listeners can inspect the {@link class_1542} and its {@link class_1799}
 * payload; the {@link Phase} tells whether the pickup is about to happen or
 * has happened.</p>
 */
@Cancelable
public class PlayerItemPickupEvent extends PlayerEvent {

    /** Pickup lifecycle stages exposed to listeners. */
    public enum Phase {
        /** Emitted before the stack is added to the inventory. */
        PRE,
        /** Emitted after the stack has been added to the inventory. */
        POST
    }

    private final class_1542 itemEntity;
    private final class_1799 stack;
    private final Phase phase;

    /**
     * Creates a PRE phase pickup notification.
     */
    public PlayerItemPickupEvent(class_1657 player, class_1542 itemEntity, class_1799 stack) {
        // Defaults to PRE by delegating to the four-argument constructor, so all the null checks
        // live in one place.
        this(player, itemEntity, stack, Phase.PRE);
    }

    public PlayerItemPickupEvent(class_1657 player, class_1542 itemEntity, class_1799 stack, Phase phase) {
        // super checks the player and the other three arguments are checked here, so a null
        // anywhere throws before the event exists.
        super(player);
        this.itemEntity = Objects.requireNonNull(itemEntity, "itemEntity");
        this.stack = Objects.requireNonNull(stack, "stack");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    /** Original world entity carrying the stack. */
    public class_1542 getItemEntity() {
        return itemEntity;
    }

    /** Stack being picked up. */
    public class_1799 getStack() {
        return stack;
    }

    /** Current stage of the pickup flow. */
    public Phase getPhase() {
        return phase;
    }
}

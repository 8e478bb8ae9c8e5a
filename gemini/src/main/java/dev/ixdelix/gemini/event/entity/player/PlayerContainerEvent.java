/*
 * Reports a menu opening or closing for a player, using one event type for both directions and a
 * Phase value to tell them apart. The player check is inherited from PlayerEvent, while phase and
 * menu are checked here.
 */
package dev.ixdelix.gemini.event.entity.player;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1703;

/**
 * Fired when a {@link class_1703} is opened or closed.
 */
public class PlayerContainerEvent extends PlayerEvent {

    public enum Phase {
        OPEN,
        CLOSE
    }

    private final Phase phase;
    private final class_1703 menu;

    public PlayerContainerEvent(class_1657 player, Phase phase, class_1703 menu) {
        super(player);
        this.phase = Objects.requireNonNull(phase, "phase");
        this.menu = Objects.requireNonNull(menu, "menu");
    }

    /** Whether the menu is being opened or closed. */
    public Phase getPhase() {
        return phase;
    }

    /** Container menu participating in the interaction. */
    public class_1703 getMenu() {
        return menu;
    }
}

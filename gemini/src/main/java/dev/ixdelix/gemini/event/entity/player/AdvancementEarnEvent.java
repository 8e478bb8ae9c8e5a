/*
 * Posted when a player completes an advancement; carries the required advancement next to the
 * player. Listeners only observe.
 */
package dev.ixdelix.gemini.event.entity.player;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_8779;

/**
 * Fired when a player earns an advancement.
 */
public class AdvancementEarnEvent extends PlayerEvent {
    private final class_8779 advancement;

    public AdvancementEarnEvent(class_1657 player, class_8779 advancement) {
        super(player);
        this.advancement = Objects.requireNonNull(advancement, "advancement");
    }

    /** Advancement the player earned. */
    public class_8779 getAdvancement() {
        return advancement;
    }
}

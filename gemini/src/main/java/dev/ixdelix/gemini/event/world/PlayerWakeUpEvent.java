/*
 * Tells listeners that a player woke up, carrying a flag fixed at construction that
 * shouldUpdateLevel reports. The event cannot be canceled and has nothing to change.
 */
package dev.ixdelix.gemini.event.world;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import net.minecraft.class_1657;

/** Event for a player waking up. */
public class PlayerWakeUpEvent extends PlayerEvent {
    private final boolean updateLevel;

    public PlayerWakeUpEvent(final class_1657 player, final boolean updateLevel) {
        super(player);
        this.updateLevel = updateLevel;
    }

    public boolean shouldUpdateLevel() {
        return this.updateLevel;
    }
}

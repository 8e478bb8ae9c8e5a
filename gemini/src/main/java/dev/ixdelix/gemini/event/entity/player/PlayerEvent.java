/*
 * Base for player events that keeps the player typed as class_1657 alongside what LivingEvent
 * stores, so reading it needs no cast.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1657;

/**
 * Base class for events involving {@link class_1657}. Exposes the player so listeners
 * can react without additional casting.
 */
public class PlayerEvent extends LivingEvent {

    private final class_1657 player;

    public PlayerEvent(class_1657 player) {
        // The null check runs inside the super call, so a null player fails before LivingEvent
        // ever sees it.
        super(Objects.requireNonNull(player, "player"));
        this.player = player;
    }

    /** Player entity that the event targets. */
    public class_1657 getPlayer() {
        return player;
    }
}

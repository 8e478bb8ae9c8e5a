/*
 * PlayerEvent subtype that passes the player straight to its superclass and adds nothing of its
 * own.
 */
package dev.ixdelix.gemini.event.server;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import net.minecraft.class_1657;

public class PlayerLoggedOutEvent extends PlayerEvent {
    public PlayerLoggedOutEvent(class_1657 player) {
        super(player);
    }
}

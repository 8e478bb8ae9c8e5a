/*
 * Reports a player about to collect an experience orb, with a point amount that listeners can
 * rewrite, or they can cancel the event outright.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1303;
import net.minecraft.class_1657;

/**
 * Fired before a player picks up an experience orb.
 */
@Cancelable
public class PlayerXpPickupEvent extends PlayerEvent {

    private final class_1303 orb;
    private int amount;

    public PlayerXpPickupEvent(class_1657 player, class_1303 orb, int amount) {
        super(player);
        this.orb = Objects.requireNonNull(orb, "orb");
        // The amount is stored as given, and only setAmount applies the zero floor.
        this.amount = amount;
    }

    /** Experience orb entity being picked up. */
    public class_1303 getOrb() {
        return orb;
    }

    /** Number of XP points that will be granted. */
    public int getAmount() {
        return amount;
    }

    /** Updates the XP payout; negative values are clamped to zero. */
    public void setAmount(int amount) {
        // Clamps values below zero, so setAmount(-5) stores 0 while setAmount(7) stores 7.
        this.amount = Math.max(0, amount);
    }
}

/*
 * Carries the player, villager and offer of one trade to listeners, which may cancel the trade.
 * All three values are fixed at construction and checked for null there, so the getters never
 * return null.
 */
package dev.ixdelix.gemini.event.trade;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1914;
import net.minecraft.class_3988;

/** Cancelable event for a player trading an offer with a villager. */
@Cancelable
public class TradeWithVillagerEvent extends GeminiEvent {
    private final class_1657 player;
    private final class_3988 villager;
    private final class_1914 offer;

    /**
     * Each argument goes through Objects.requireNonNull, so a null fails here with a
     * NullPointerException that names the argument, rather than later inside a listener.
     */
    public TradeWithVillagerEvent(final class_1657 player, final class_3988 villager, final class_1914 offer) {
        this.player = Objects.requireNonNull(player, "player");
        this.villager = Objects.requireNonNull(villager, "villager");
        this.offer = Objects.requireNonNull(offer, "offer");
    }

    public class_1657 getPlayer() {
        return player;
    }

    public class_3988 getVillager() {
        return villager;
    }

    public class_1914 getOffer() {
        return offer;
    }
}

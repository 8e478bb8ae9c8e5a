/*
 * Exposes the wandering trader's generic and rare trade lists to listeners, which edit them in
 * place. Both lists are stored as passed, so they must be mutable, and changes are seen by whoever
 * built the event.
 */
package dev.ixdelix.gemini.event.trade;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_3853;

/** Allows mutation of the wandering trader's generic and rare trade lists. */
public class WandererTradesEvent extends GeminiEvent {
    private final List<class_3853.class_1652> genericTrades;
    private final List<class_3853.class_1652> rareTrades;

    public WandererTradesEvent(
        final List<class_3853.class_1652> genericTrades,
        final List<class_3853.class_1652> rareTrades
    ) {
        // Null lists are rejected here, so neither getter can return null.
        this.genericTrades = Objects.requireNonNull(genericTrades, "genericTrades");
        this.rareTrades = Objects.requireNonNull(rareTrades, "rareTrades");
    }

    public List<class_3853.class_1652> getGenericTrades() {
        return genericTrades;
    }

    public List<class_3853.class_1652> getRareTrades() {
        return rareTrades;
    }
}

/*
 * Hands listeners one profession's trade table to edit in place; the table is a map from level to
 * a list of trades. The map is stored as passed, with no copy, so every change made through these
 * methods lands in the map the caller supplied.
 */
package dev.ixdelix.gemini.event.trade;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_3852;
import net.minecraft.class_3853;

/** Allows mutation of the full trade table for one villager profession. */
public class VillagerTradesEvent extends GeminiEvent {
    private final class_3852 profession;
    private final Map<Integer, List<class_3853.class_1652>> trades;

    public VillagerTradesEvent(
        final class_3852 profession,
        final Map<Integer, List<class_3853.class_1652>> trades
    ) {
        this.profession = Objects.requireNonNull(profession, "profession");
        this.trades = Objects.requireNonNull(trades, "trades");
    }

    public class_3852 getProfession() {
        return profession;
    }

    public Map<Integer, List<class_3853.class_1652>> getTrades() {
        return trades;
    }

    public List<class_3853.class_1652> getTrades(final int level) {
        // For a missing level, computeIfAbsent creates an empty ArrayList and stores it, so even a
        // plain read adds that level key to the shared map. Lists already in the map must be
        // mutable for addTrade and removeTrades to work.
        return this.trades.computeIfAbsent(level, ignored -> new ArrayList<>());
    }

    public void addTrade(final int level, final class_3853.class_1652 trade) {
        this.getTrades(level).add(Objects.requireNonNull(trade, "trade"));
    }

    /**
     * Clearing keeps the level key with an empty list instead of removing it. A level that was
     * missing is first created, then cleared.
     */
    public void removeTrades(final int level) {
        this.getTrades(level).clear();
    }
}

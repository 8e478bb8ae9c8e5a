/*
 * Lets listeners edit trade tables once each. applyVillager posts a VillagerTradesEvent holding
 * mutable per-level lists for one profession, then writes the lists back as arrays into
 * field_17067's table for it. applyWanderer does the same for keys 1 and 2 of field_17724 through
 * a WandererTradesEvent.
 */
package dev.ixdelix.gemini.event.internal;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.trade.VillagerTradesEvent;
import dev.ixdelix.gemini.event.trade.WandererTradesEvent;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_3852;
import net.minecraft.class_3853;

public final class GeminiTradeRuntime {
    /**
     * A profession is added before its table is looked up, so it is never processed again even
     * when it has no table.
     */
    private static final Set<class_3852> APPLIED_PROFESSIONS = new LinkedHashSet<>();
    private static boolean wandererApplied;

    private GeminiTradeRuntime() {}

    public static void applyVillager(class_3852 profession) {
        if (!APPLIED_PROFESSIONS.add(profession)) {
            return;
        }

        Int2ObjectMap<class_3853.class_1652[]> vanillaTrades = class_3853.field_17067.get(profession);
        if (vanillaTrades == null) {
            return;
        }

        Map<Integer, List<class_3853.class_1652>> mutableTrades = new LinkedHashMap<>();
        // Levels 1 through 5 always get a list, empty when the table has none, so listeners can
        // add trades to any of them.
        for (int level = 1; level <= 5; level++) {
            class_3853.class_1652[] listings = vanillaTrades.get(level);
            mutableTrades.put(level, listings == null ? new ArrayList<>() : new ArrayList<>(List.of(listings)));
        }

        VillagerTradesEvent event = new VillagerTradesEvent(profession, mutableTrades);
        GeminiEvents.post(event);
        // Each entry in the event's trade map replaces the array stored at that level.
        event.getTrades().forEach((level, listings) -> vanillaTrades.put(
                level.intValue(),
                listings.toArray(class_3853.class_1652[]::new)
        ));
    }

    public static void applyWanderer() {
        if (wandererApplied) {
            return;
        }
        // Set before the tables are read, so a listener that throws still leaves the wanderer
        // marked as applied.
        wandererApplied = true;

        class_3853.class_1652[] generic = class_3853.field_17724.get(1);
        class_3853.class_1652[] rare = class_3853.field_17724.get(2);
        List<class_3853.class_1652> genericTrades = generic == null ? new ArrayList<>() : new ArrayList<>(List.of(generic));
        List<class_3853.class_1652> rareTrades = rare == null ? new ArrayList<>() : new ArrayList<>(List.of(rare));

        WandererTradesEvent event = new WandererTradesEvent(genericTrades, rareTrades);
        GeminiEvents.post(event);
        // Both keys are always written, so a missing table becomes an empty array unless a
        // listener adds trades.
        class_3853.field_17724.put(1, event.getGenericTrades().toArray(class_3853.class_1652[]::new));
        class_3853.field_17724.put(2, event.getRareTrades().toArray(class_3853.class_1652[]::new));
    }
}

/*
 * Computes the final tab order. Anchored tabs claim their positions first, queued tabs then fill
 * the gaps from position 0, and the result lists tabs by position with the gaps closed up. Ties in
 * position or lane are broken by the id string.
 */
package dev.ixdelix.gemini.tab.internal;

import dev.ixdelix.gemini.tab.TabDefinition;
import dev.ixdelix.gemini.tab.TabOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Resolves queued and anchored tab placement. */
public final class TabOrdering {
    private static final Comparator<TabDefinition> ID_TIE_BREAK =
            Comparator.comparing(tab -> tab.id().toString());

    private TabOrdering() {
    }

    public static List<TabDefinition> order(Collection<TabDefinition> definitions) {
        List<AnchoredTab> anchors = new ArrayList<>();
        List<TabDefinition> queue = new ArrayList<>();
        for (TabDefinition definition : definitions) {
            if (definition.order() instanceof TabOrder.Anchored anchored) {
                anchors.add(new AnchoredTab(definition, anchored.position()));
            } else {
                queue.add(definition);
            }
        }

        anchors.sort(Comparator.comparingInt(AnchoredTab::position).thenComparing(AnchoredTab::definition, ID_TIE_BREAK));
        // Lower lanes fill earlier, and tabs that are neither anchored nor queued use lane 0.
        queue.sort(Comparator.comparingInt(TabOrdering::queueLane)
                .thenComparing(ID_TIE_BREAK));

        Map<Integer, TabDefinition> occupied = new TreeMap<>();
        int previous = -1;
        for (AnchoredTab anchor : anchors) {
            // Anchors never share a position or go below 0: anchors at -3, 2, 2 and 5 land on 0,
            // 2, 3 and 5.
            int position = Math.max(anchor.position(), previous + 1);
            while (occupied.containsKey(position)) {
                position++;
            }
            occupied.put(position, anchor.definition());
            previous = position;
        }

        int nextFree = 0;
        // Queued tabs take free positions in ascending order. With the anchors above, three queued
        // tabs get 1, 4 and 6.
        for (TabDefinition definition : queue) {
            while (occupied.containsKey(nextFree)) {
                nextFree++;
            }
            occupied.put(nextFree, definition);
            nextFree++;
        }

        // An empty input gives an empty list, and the returned list cannot be modified.
        return List.copyOf(occupied.values());
    }

    private static int queueLane(TabDefinition definition) {
        return definition.order() instanceof TabOrder.Queued queued ? queued.lane() : 0;
    }

    private record AnchoredTab(TabDefinition definition, int position) {
    }
}

/*
 * Snapshot of the tabs shown on one screen: visible definitions in order, the inventory tab flag,
 * and the selected id.
 */
package dev.ixdelix.gemini.tab;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2960;

public record TabLayout(
    List<TabDefinition> tabs,
    boolean inventoryVisible,
    Optional<class_2960> selectedId
) {
    public TabLayout {
        tabs = List.copyOf(Objects.requireNonNull(tabs, "tabs"));
        selectedId = Objects.requireNonNull(selectedId, "selectedId");
    }

    /**
     * Empty means no inventory tab; TabRegistry sets that flag only when at least one tab is
     * visible.
     */
    public boolean isEmpty() {
        return !inventoryVisible;
    }

    public int totalSize() {
        return tabs.size() + (inventoryVisible ? 1 : 0);
    }
}

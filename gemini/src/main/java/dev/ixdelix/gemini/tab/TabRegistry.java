/*
 * Collects tab definitions by id until the first layout or seal call, then freezes them into one
 * order computed by TabOrdering. After sealing, new registrations get TOO_LATE, and layout filters
 * the frozen order by each tab's visibleWhen and picks a selected id. Every public method
 * synchronizes on the registry, so callers on different threads see one consistent state.
 */
package dev.ixdelix.gemini.tab;

import dev.ixdelix.gemini.tab.internal.TabOrdering;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_490;

public final class TabRegistry {
    /**
     * Insertion-ordered, so TabOrdering receives definitions in registration order.
     */
    private final Map<class_2960, RegisteredTab> tabs = new LinkedHashMap<>();
    private List<TabDefinition> orderedTabs = List.of();
    private State state = State.COLLECTING;
    private long sequence;

    public synchronized TabRegistration register(TabDefinition definition) {
        Objects.requireNonNull(definition, "definition");

        // A repeat id is answered with the stored handle before the sealed check, so duplicates
        // report ALREADY_REGISTERED or CONFLICT even after sealing.
        var existing = tabs.get(definition.id());
        if (existing != null) {
            var status = existing.definition().owner().equals(definition.owner())
                ? TabRegistration.Status.ALREADY_REGISTERED
                : TabRegistration.Status.CONFLICT;
            return new TabRegistration(existing.handle(), status);
        }

        // The counter also advances for TOO_LATE attempts, so their handles get distinct numbers
        // though nothing is stored.
        long registrationSequence = sequence++;
        var handle = new TabHandle(definition.id(), definition.owner(), registrationSequence);
        if (state == State.SEALED) {
            return new TabRegistration(handle, TabRegistration.Status.TOO_LATE);
        }

        tabs.put(definition.id(), new RegisteredTab(handle, definition));
        return new TabRegistration(handle, TabRegistration.Status.REGISTERED);
    }

    public synchronized void seal() {
        if (state == State.SEALED) {
            return;
        }

        var definitions = tabs.values().stream()
            .map(RegisteredTab::definition)
            .toList();
        orderedTabs = TabOrdering.order(definitions);
        state = State.SEALED;
    }

    public synchronized TabLayout layout(TabContext context) {
        Objects.requireNonNull(context, "context");
        // Seals on first use, so once any screen is laid out no further tabs can register.
        seal();

        List<TabDefinition> visible = new ArrayList<>();
        for (var definition : orderedTabs) {
            if (definition.visibleWhen().test(context)) {
                visible.add(definition);
            }
        }

        // The inventory tab shows only alongside at least one other visible tab.
        boolean inventoryVisible = !visible.isEmpty();
        class_2960 selectedId = visible.stream()
            .filter(candidate -> candidate.selectedWhen().test(context))
            .map(TabDefinition::id)
            .findFirst()
            .orElse(null);

        // When no tab claims selection, a class_490 screen selects the inventory tab; other
        // screens get an empty selection.
        if (selectedId == null && inventoryVisible && context.screen() instanceof class_490) {
            selectedId = GeminiTabs.INVENTORY_ID;
        }

        return new TabLayout(visible, inventoryVisible, Optional.ofNullable(selectedId));
    }

    public synchronized State state() {
        return state;
    }

    public synchronized int size() {
        return tabs.size();
    }

    public synchronized List<TabHandle> handles() {
        return tabs.values().stream()
            .map(RegisteredTab::handle)
            .toList();
    }

    private record RegisteredTab(TabHandle handle, TabDefinition definition) {
    }

    public enum State {
        COLLECTING,
        SEALED
    }
}

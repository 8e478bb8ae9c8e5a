/*
 * Describes one tab: id, owner string, title, icon, open action, ordering, and two predicates over
 * TabContext that decide visibility and selection. The compact constructor rejects any null
 * component and a blank owner, so every TabDefinition is complete. The Builder supplies defaults
 * for order and both predicates, leaving owner, title, icon and action to be set before build(),
 * which otherwise throws.
 */
package dev.ixdelix.gemini.tab;

import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.class_2561;
import net.minecraft.class_2960;

public record TabDefinition(
    class_2960 id,
    String owner,
    class_2561 title,
    TabIcon icon,
    TabAction action,
    TabOrder order,
    Predicate<TabContext> visibleWhen,
    Predicate<TabContext> selectedWhen
) {
    /**
     * Checks live here rather than in the Builder, so definitions made directly through the
     * canonical constructor are validated the same way.
     */
    public TabDefinition {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(owner, "owner");
        Objects.requireNonNull(title, "title");
        Objects.requireNonNull(icon, "icon");
        Objects.requireNonNull(action, "action");
        Objects.requireNonNull(order, "order");
        Objects.requireNonNull(visibleWhen, "visibleWhen");
        Objects.requireNonNull(selectedWhen, "selectedWhen");

        // TabRegistry.register compares owners to tell a repeat registration from a conflict, so
        // the owner must carry some text.
        if (owner.isBlank()) {
            throw new IllegalArgumentException("Tab owner must not be blank");
        }
    }

    public static Builder builder(class_2960 id) {
        return new Builder(id);
    }

    public static final class Builder {
        private final class_2960 id;
        private String owner;
        private class_2561 title;
        private TabIcon icon;
        private TabAction action;
        /**
         * Defaults: queued in lane 0, always visible, never selected.
         */
        private TabOrder order = TabOrder.queued();
        private Predicate<TabContext> visibleWhen = context -> true;
        private Predicate<TabContext> selectedWhen = context -> false;

        private Builder(class_2960 id) {
            this.id = Objects.requireNonNull(id, "id");
        }

        public Builder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder icon(TabIcon icon) {
            this.icon = icon;
            return this;
        }

        public Builder action(TabAction action) {
            this.action = action;
            return this;
        }

        public Builder order(TabOrder order) {
            this.order = order;
            return this;
        }

        public Builder visibleWhen(Predicate<TabContext> visibleWhen) {
            this.visibleWhen = visibleWhen;
            return this;
        }

        public Builder selectedWhen(Predicate<TabContext> selectedWhen) {
            this.selectedWhen = selectedWhen;
            return this;
        }

        /**
         * Throws NullPointerException naming the first unset required field, e.g. "owner" when
         * owner() was never called.
         */
        public TabDefinition build() {
            return new TabDefinition(
                id,
                owner,
                title,
                icon,
                action,
                order,
                visibleWhen,
                selectedWhen
            );
        }
    }
}

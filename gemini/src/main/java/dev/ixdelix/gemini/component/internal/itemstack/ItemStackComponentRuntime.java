/*
 * Mutable per-stack state: the live component container, a private copy of stored
 * gemini_components entries, and the provider used for encoding. Unknown entries are copied on
 * every read and replacement, so no caller can change them through a shared reference.
 */
package dev.ixdelix.gemini.component.internal.itemstack;

import dev.ixdelix.gemini.component.ComponentContainer;

import net.minecraft.class_2487;
import net.minecraft.class_5455;
import net.minecraft.class_7225;

final class ItemStackComponentRuntime {
    private final ComponentContainer container;
    private class_2487 unknownComponents;
    private class_7225.class_7874 provider;

    ItemStackComponentRuntime(ComponentContainer container, class_2487 unknownComponents, class_7225.class_7874 provider) {
        this.container = container;
        this.unknownComponents = unknownComponents.method_10553();
        // Stored as given here, unlike setProvider, which turns null into class_5455.field_40585.
        this.provider = provider;
    }

    ComponentContainer container() {
        return container;
    }

    class_2487 unknownComponents() {
        return unknownComponents.method_10553();
    }

    void replaceUnknownComponents(class_2487 unknownComponents) {
        this.unknownComponents = unknownComponents.method_10553();
    }

    class_7225.class_7874 provider() {
        return provider;
    }

    void setProvider(class_7225.class_7874 provider) {
        this.provider = provider == null ? class_5455.field_40585 : provider;
    }
}

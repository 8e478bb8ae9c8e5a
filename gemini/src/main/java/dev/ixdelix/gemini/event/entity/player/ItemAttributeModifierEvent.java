/*
 * Carries one equipment stack, the slot it is evaluated for, and a private, insertion-ordered map
 * from attribute entry to modifier that listeners may edit. The constructor copies the caller's
 * map, so addModifier and removeModifier change only the event's own copy. The code that fires the
 * event must read the final result back through getModifiers after listeners run.
 */
package dev.ixdelix.gemini.event.entity.player;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1799;
import net.minecraft.class_6880;

/**
 * Allows inspecting and mutating the attribute modifiers that item stacks
 * expose while equipped.
 */
public class ItemAttributeModifierEvent extends GeminiEvent {

    private final class_1799 stack;
    private final class_1304 slot;
    /**
     * Holds at most one modifier per attribute key. Putting a second modifier for the same key
     * replaces the first, so the size stays the same.
     */
    private final Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();

    public ItemAttributeModifierEvent(class_1799 stack,
                                      class_1304 slot,
                                      Map<class_6880<class_1320>, class_1322> modifiers) {
        this.stack = Objects.requireNonNull(stack, "stack");
        this.slot = Objects.requireNonNull(slot, "slot");
        this.modifiers.putAll(Objects.requireNonNull(modifiers, "modifiers"));
    }

    /** Equipment stack whose modifiers are being resolved. */
    public class_1799 getStack() {
        return stack;
    }

    /** Slot the item is presently being evaluated for. */
    public class_1304 getSlot() {
        return slot;
    }

    /** Immutable copy of the current modifiers for this slot. */
    public Map<class_6880<class_1320>, class_1322> getModifiers() {
        // Builds a fresh snapshot on every call, so a map taken before later add or remove calls
        // will not show them. The snapshot keeps the insertion order.
        return Collections.unmodifiableMap(new LinkedHashMap<>(modifiers));
    }

    /** Adds or replaces the modifier for the given attribute. */
    public void addModifier(class_6880<class_1320> attribute, class_1322 modifier) {
        modifiers.put(Objects.requireNonNull(attribute, "attribute"),
            Objects.requireNonNull(modifier, "modifier"));
    }

    /** Removes a modifier for the provided attribute entry. */
    public void removeModifier(class_6880<class_1320> attribute) {
        // A key that is absent leaves the map unchanged.
        modifiers.remove(attribute);
    }
}

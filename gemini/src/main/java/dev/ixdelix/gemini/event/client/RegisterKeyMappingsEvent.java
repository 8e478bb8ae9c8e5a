/*
 * Collects class_304 key mappings in call order, rejecting null, and hands out an immutable copy
 * so readers cannot alter the registered list.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_304;

public class RegisterKeyMappingsEvent extends GeminiEvent {

    private final List<class_304> mappings = new ArrayList<>();

    public void register(class_304 mapping) {
        mappings.add(Objects.requireNonNull(mapping, "mapping"));
    }

    public List<class_304> getMappings() {
        return List.copyOf(mappings);
    }
}

/*
 * Gives handlers the class_5599 model set and collects class_5601 locations paired with class_5607
 * definitions, in call order.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_5599;
import net.minecraft.class_5601;
import net.minecraft.class_5607;

public class RegisterEntityRenderersEvent extends GeminiEvent {

    private final class_5599 modelSet;
    private final List<LayerRegistration> layers = new ArrayList<>();

    public RegisterEntityRenderersEvent(class_5599 modelSet) {
        this.modelSet = Objects.requireNonNull(modelSet, "modelSet");
    }

    public class_5599 getModelSet() {
        return modelSet;
    }

    /**
     * Duplicate locations are not detected: each call appends another LayerRegistration, and nulls
     * fail in its constructor.
     */
    public void registerLayer(class_5601 location, class_5607 definition) {
        layers.add(new LayerRegistration(location, definition));
    }

    /**
     * Returns an immutable copy, so readers cannot change the registered layers through it.
     */
    public List<LayerRegistration> getLayers() {
        return List.copyOf(layers);
    }

    public record LayerRegistration(class_5601 location, class_5607 definition) {

        public LayerRegistration {
            Objects.requireNonNull(location, "location");
            Objects.requireNonNull(definition, "definition");
        }
    }
}

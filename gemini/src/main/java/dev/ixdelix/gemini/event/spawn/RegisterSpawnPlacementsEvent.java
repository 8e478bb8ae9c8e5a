/*
 * Collects spawn placement registrations as typed Placement records. register builds one record
 * per call and keeps the type parameter that ties the entity type to its predicate. getPlacements
 * returns an unmodifiable snapshot in registration order.
 */
package dev.ixdelix.gemini.event.spawn;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_2902;
import net.minecraft.class_9168;

public class RegisterSpawnPlacementsEvent extends GeminiEvent {
    private final List<Placement<?>> placements = new ArrayList<>();

    public <T extends class_1308> void register(
            class_1299<T> type,
            class_9168 placementType,
            class_2902.class_2903 heightmap,
            class_1317.class_4306<T> predicate
    ) {
        // Duplicate registrations for the same type are kept; nothing here merges or rejects them.
        placements.add(new Placement<>(type, placementType, heightmap, predicate));
    }

    public List<Placement<?>> getPlacements() {
        return List.copyOf(placements);
    }

    public record Placement<T extends class_1308>(
            class_1299<T> type,
            class_9168 placementType,
            class_2902.class_2903 heightmap,
            class_1317.class_4306<T> predicate
    ) {
        /**
         * This compact constructor rejects null in any component, so register throws
         * NullPointerException before the list changes.
         */
        public Placement {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(placementType, "placementType");
            Objects.requireNonNull(heightmap, "heightmap");
            Objects.requireNonNull(predicate, "predicate");
        }
    }
}

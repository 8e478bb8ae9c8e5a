/*
 * Exposes the caller's own list of custom spawners for one level so handlers can change it in
 * place.
 */
package dev.ixdelix.gemini.event.spawn;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_3218;
import net.minecraft.class_5304;

public class ModifyCustomSpawnersEvent extends GeminiEvent {
    private final class_3218 level;
    /**
     * The list is stored by reference, not copied. Adding through addCustomSpawner or through the
     * getter's list changes the caller's list directly, and if the list passed in cannot be
     * modified, adding throws.
     */
    private final List<class_5304> customSpawners;

    public ModifyCustomSpawnersEvent(class_3218 level, List<class_5304> customSpawners) {
        this.level = Objects.requireNonNull(level, "level");
        this.customSpawners = Objects.requireNonNull(customSpawners, "customSpawners");
    }

    public class_3218 getLevel() {
        return level;
    }

    public List<class_5304> getCustomSpawners() {
        return customSpawners;
    }

    public void addCustomSpawner(class_5304 customSpawner) {
        customSpawners.add(Objects.requireNonNull(customSpawner, "customSpawner"));
    }
}

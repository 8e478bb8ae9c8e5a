/*
 * Collects repository sources for one fixed type value: addRepositorySource rejects null, and
 * getSources returns an unmodifiable snapshot in insertion order.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_3264;
import net.minecraft.class_3285;

public class AddPackFindersEvent extends GeminiEvent {
    private final class_3264 type;
    private final List<class_3285> sources = new ArrayList<>();

    public AddPackFindersEvent(class_3264 type) {
        this.type = Objects.requireNonNull(type, "type");
    }

    public class_3264 getType() {
        return type;
    }

    public void addRepositorySource(class_3285 source) {
        sources.add(Objects.requireNonNull(source, "source"));
    }

    public List<class_3285> getSources() {
        // The list is copied on each call, so a list already returned doesn't see later additions;
        // duplicates are kept.
        return List.copyOf(sources);
    }
}

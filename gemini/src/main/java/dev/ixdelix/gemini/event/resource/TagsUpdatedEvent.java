/*
 * Immutable notice carrying a non-null registries value and a client flag; handlers read both and
 * cannot change either.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_5455;

public class TagsUpdatedEvent extends GeminiEvent {
    private final class_5455 registries;
    private final boolean client;

    public TagsUpdatedEvent(class_5455 registries, boolean client) {
        this.registries = Objects.requireNonNull(registries, "registries");
        this.client = client;
    }

    public class_5455 getRegistries() {
        return registries;
    }

    public boolean isClient() {
        return client;
    }
}

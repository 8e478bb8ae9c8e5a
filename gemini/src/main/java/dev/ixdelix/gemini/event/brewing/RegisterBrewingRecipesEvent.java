/*
 * Gives listeners a builder and a registry access object, both required to be non-null.
 */
package dev.ixdelix.gemini.event.brewing;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1845;
import net.minecraft.class_5455;

public class RegisterBrewingRecipesEvent extends GeminiEvent {
    private final class_1845.class_9665 builder;
    private final class_5455 registryAccess;

    public RegisterBrewingRecipesEvent(class_1845.class_9665 builder) {
        // Falls back to class_5455.field_40585, so even callers without a registry access object
        // get a non-null value, which the other constructor still checks.
        this(builder, class_5455.field_40585);
    }

    public RegisterBrewingRecipesEvent(class_1845.class_9665 builder, class_5455 registryAccess) {
        this.builder = Objects.requireNonNull(builder, "builder");
        this.registryAccess = Objects.requireNonNull(registryAccess, "registryAccess");
    }

    public class_1845.class_9665 getBuilder() {
        return builder;
    }

    public class_5455 getRegistryAccess() {
        return registryAccess;
    }
}

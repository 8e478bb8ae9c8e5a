/*
 * Base event holding one non-null class_1297 in a final field; subclasses pass their subject
 * through this constructor unchanged.
 */
package dev.ixdelix.gemini.event.entity;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1297;

public class EntityEvent extends GeminiEvent {

    private final class_1297 entity;

    public EntityEvent(class_1297 entity) {
        this.entity = Objects.requireNonNull(entity, "entity");
    }

    public class_1297 getEntity() {
        return entity;
    }
}

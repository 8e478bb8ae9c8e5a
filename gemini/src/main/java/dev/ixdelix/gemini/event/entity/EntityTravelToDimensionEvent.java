/*
 * Posted before an entity moves to another dimension, with the key of that dimension. Canceling
 * it keeps the entity where it is.
 */
package dev.ixdelix.gemini.event.entity;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_5321;

@Cancelable
public class EntityTravelToDimensionEvent extends EntityEvent {
    private final class_5321<class_1937> dimension;

    public EntityTravelToDimensionEvent(class_1297 entity, class_5321<class_1937> dimension) {
        super(entity);
        this.dimension = Objects.requireNonNull(dimension, "dimension");
    }

    public class_5321<class_1937> getDimension() {
        return this.dimension;
    }
}

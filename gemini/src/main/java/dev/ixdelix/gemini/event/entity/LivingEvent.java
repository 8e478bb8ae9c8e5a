/*
 * Narrows EntityEvent to a class_1309, kept in its own field so getLivingEntity needs no cast.
 */
package dev.ixdelix.gemini.event.entity;

import java.util.Objects;

import net.minecraft.class_1309;

public class LivingEvent extends EntityEvent {

    private final class_1309 livingEntity;

    public LivingEvent(class_1309 livingEntity) {
        // The null check runs inside super because it must come first, so the error names
        // livingEntity.
        super(Objects.requireNonNull(livingEntity, "livingEntity"));
        this.livingEntity = livingEntity;
    }

    public class_1309 getLivingEntity() {
        return livingEntity;
    }
}

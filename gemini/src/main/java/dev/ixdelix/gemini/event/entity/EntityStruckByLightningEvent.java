/*
 * Posted when a lightning bolt strikes an entity, before the strike has any effect. Canceling it
 * spares the entity.
 */
package dev.ixdelix.gemini.event.entity;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1538;

@Cancelable
public class EntityStruckByLightningEvent extends EntityEvent {
    private final class_1538 lightning;

    public EntityStruckByLightningEvent(class_1297 entity, class_1538 lightning) {
        super(entity);
        this.lightning = Objects.requireNonNull(lightning, "lightning");
    }

    public class_1538 getLightning() {
        return this.lightning;
    }
}

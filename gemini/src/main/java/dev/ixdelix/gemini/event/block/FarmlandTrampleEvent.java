/*
 * Posted before an entity tramples farmland into dirt, with the entity and its fall distance at
 * that moment. Cancelling keeps the farmland.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/** Fired when an entity is about to trample farmland. */
@Cancelable
public class FarmlandTrampleEvent extends BlockEvent {
    private final class_1297 entity;
    private final float fallDistance;

    public FarmlandTrampleEvent(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity, float fallDistance) {
        super(level, pos, state);
        this.entity = Objects.requireNonNull(entity, "entity");
        this.fallDistance = fallDistance;
    }

    public class_1297 getEntity() {
        return entity;
    }

    public float getFallDistance() {
        return fallDistance;
    }
}

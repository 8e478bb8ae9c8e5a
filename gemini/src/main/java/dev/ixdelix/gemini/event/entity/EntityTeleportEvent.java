/*
 * Posted before an entity teleports, with the position it is going to. Listeners may move the
 * target (never null) or cancel the teleport.
 */
package dev.ixdelix.gemini.event.entity;

import dev.ixdelix.gemini.event.Cancelable;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_243;

@Cancelable
public class EntityTeleportEvent extends EntityEvent {
    private class_243 target;

    public EntityTeleportEvent(class_1297 entity, class_243 target) {
        super(entity);
        this.target = Objects.requireNonNull(target, "target");
    }

    public class_243 getTarget() {
        return this.target;
    }

    public void setTarget(class_243 target) {
        this.target = Objects.requireNonNull(target, "target");
    }
}

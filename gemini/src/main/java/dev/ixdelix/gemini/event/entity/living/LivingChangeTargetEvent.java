/*
 * Tracks an entity's target choice as a fixed original value and a replaceable new value, either
 * of which may be null.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class LivingChangeTargetEvent extends LivingEvent {
    @Nullable
    private final class_1309 originalTarget;
    @Nullable
    private class_1309 newTarget;

    public LivingChangeTargetEvent(class_1309 entity, @Nullable class_1309 newTarget) {
        super(entity);
        // Both fields start from the same argument, so the original is the target the caller
        // proposed; it stays fixed while setNewTarget changes only the other field.
        this.originalTarget = newTarget;
        this.newTarget = newTarget;
    }

    @Nullable
    public class_1309 getOriginalTarget() {
        return this.originalTarget;
    }

    @Nullable
    public class_1309 getNewTarget() {
        return this.newTarget;
    }

    public void setNewTarget(@Nullable class_1309 newTarget) {
        this.newTarget = newTarget;
    }
}

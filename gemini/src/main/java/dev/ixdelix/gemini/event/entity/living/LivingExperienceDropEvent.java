/*
 * Keeps a fixed starting experience count beside a current count that listeners may lower or
 * raise. The attacking class_1657 is optional.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.jetbrains.annotations.Nullable;

@Cancelable
public class LivingExperienceDropEvent extends LivingEvent {
    @Nullable
    private final class_1657 attackingPlayer;
    private final int originalExperience;
    private int droppedExperience;

    public LivingExperienceDropEvent(class_1309 entity, @Nullable class_1657 attackingPlayer, int originalExperience) {
        super(entity);
        this.attackingPlayer = attackingPlayer;
        this.originalExperience = Math.max(0, originalExperience);
        // The current count starts from the clamped value, so an input of -7 gives 0 for both
        // counts.
        this.droppedExperience = this.originalExperience;
    }

    @Nullable
    public class_1657 getAttackingPlayer() {
        return this.attackingPlayer;
    }

    public int getOriginalExperience() {
        return this.originalExperience;
    }

    public int getDroppedExperience() {
        return this.droppedExperience;
    }

    public void setDroppedExperience(int droppedExperience) {
        // No upper limit is applied; only negatives are raised to 0.
        this.droppedExperience = Math.max(0, droppedExperience);
    }
}

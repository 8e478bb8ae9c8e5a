/*
 * Holds the distance and damage multiplier of a living entity's landing. Listeners may change
 * both (negatives are stored as 0) or cancel the fall.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

@Cancelable
public class LivingFallEvent extends LivingEvent {
    private float distance;
    private float damageMultiplier;

    public LivingFallEvent(class_1309 entity, float distance, float damageMultiplier) {
        super(entity);
        this.distance = Math.max(0.0F, distance);
        this.damageMultiplier = Math.max(0.0F, damageMultiplier);
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = Math.max(0.0F, distance);
    }

    public float getDamageMultiplier() {
        return this.damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = Math.max(0.0F, damageMultiplier);
    }
}

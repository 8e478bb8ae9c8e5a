/*
 * Carries the amount a living entity is about to heal by; listeners may replace it (a negative is
 * stored as 0) or cancel the heal.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

@Cancelable
public class LivingHealEvent extends LivingEvent {
    private float amount;

    public LivingHealEvent(class_1309 entity, float amount) {
        super(entity);
        this.amount = Math.max(0.0F, amount);
    }

    public float getAmount() {
        return this.amount;
    }

    public void setAmount(float amount) {
        this.amount = Math.max(0.0F, amount);
    }
}

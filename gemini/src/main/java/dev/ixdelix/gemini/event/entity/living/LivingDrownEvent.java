/*
 * Holds changeable drowning settings for a living entity: a flag, a damage amount, a bubble count
 * and an air supply. The short constructor fills in true, 2.0 and 8, and takes only the air supply
 * from the caller.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

@Cancelable
public class LivingDrownEvent extends LivingEvent {
    private boolean drowning;
    private float damageAmount;
    private int bubbleCount;
    private int airSupply;

    public LivingDrownEvent(class_1309 entity, int airSupply) {
        this(entity, true, 2.0F, 8, airSupply);
    }

    public LivingDrownEvent(class_1309 entity, boolean drowning, float damageAmount, int bubbleCount, int airSupply) {
        super(entity);
        this.drowning = drowning;
        // Every number is clamped here and in each setter, so an air supply of -5 becomes 0 and no
        // field ever holds a negative. The flag is stored without any check.
        this.damageAmount = Math.max(0.0F, damageAmount);
        this.bubbleCount = Math.max(0, bubbleCount);
        this.airSupply = Math.max(0, airSupply);
    }

    public boolean isDrowning() {
        return this.drowning;
    }

    public void setDrowning(boolean drowning) {
        this.drowning = drowning;
    }

    public float getDamageAmount() {
        return this.damageAmount;
    }

    public void setDamageAmount(float damageAmount) {
        this.damageAmount = Math.max(0.0F, damageAmount);
    }

    public int getBubbleCount() {
        return this.bubbleCount;
    }

    public void setBubbleCount(int bubbleCount) {
        this.bubbleCount = Math.max(0, bubbleCount);
    }

    public int getAirSupply() {
        return this.airSupply;
    }

    public void setAirSupply(int airSupply) {
        this.airSupply = Math.max(0, airSupply);
    }
}

/*
 * Holds one air step of a living entity: whether it can breathe, and how much air it loses or
 * regains. Listeners may change all three; the amounts are never negative. Not cancelable.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe;
    private int consumeAirAmount;
    private int refillAirAmount;

    public LivingBreatheEvent(class_1309 entity, boolean canBreathe, int consumeAirAmount, int refillAirAmount) {
        super(entity);
        this.canBreathe = canBreathe;
        this.consumeAirAmount = Math.max(0, consumeAirAmount);
        this.refillAirAmount = Math.max(0, refillAirAmount);
    }

    public boolean canBreathe() {
        return this.canBreathe;
    }

    public void setCanBreathe(boolean canBreathe) {
        this.canBreathe = canBreathe;
    }

    public int getConsumeAirAmount() {
        return this.consumeAirAmount;
    }

    public void setConsumeAirAmount(int consumeAirAmount) {
        this.consumeAirAmount = Math.max(0, consumeAirAmount);
    }

    public int getRefillAirAmount() {
        return this.refillAirAmount;
    }

    public void setRefillAirAmount(int refillAirAmount) {
        this.refillAirAmount = Math.max(0, refillAirAmount);
    }
}

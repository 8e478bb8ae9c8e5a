/*
 * Carries a damage amount with its class_1282 source, keeping the first value fixed while
 * listeners replace the current one. Unlike LivingDamageEvent, it has no phase lock.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

@Cancelable
public class LivingIncomingDamageEvent extends LivingEvent {
    private final class_1282 source;
    private final float originalAmount;
    private float amount;

    public LivingIncomingDamageEvent(class_1309 entity, class_1282 source, float amount) {
        // Original and current amounts start equal, so getOriginalAmount and getAmount agree until
        // setAmount is called.
        this(entity, source, amount, amount);
    }

    public LivingIncomingDamageEvent(class_1309 entity, class_1282 source, float originalAmount, float amount) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.originalAmount = Math.max(0.0F, originalAmount);
        this.amount = Math.max(0.0F, amount);
    }

    public class_1282 getSource() {
        return this.source;
    }

    public float getAmount() {
        return this.amount;
    }

    public float getOriginalAmount() {
        return this.originalAmount;
    }

    public void setAmount(float amount) {
        // A negative is stored as 0, so setAmount(-2) leaves 0. There is no upper bound.
        this.amount = Math.max(0.0F, amount);
    }
}

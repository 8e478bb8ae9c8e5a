/*
 * Carries a damage amount against a living entity, keeping the first value fixed beside a working
 * value. Blocked damage, shield damage and invulnerability ticks start at zero. Every setter
 * clamps at zero. The phase decides whether the amount may still change: PRE allows it, and under
 * POST setAmount throws. Unlike most of its neighbours it has no @Cancelable mark.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

public class LivingDamageEvent extends LivingEvent {
    private final class_1282 source;
    private final Phase phase;
    private final float originalAmount;
    private float amount;
    private float blockedDamage;
    private float shieldDamage;
    private int postAttackInvulnerabilityTicks;

    public enum Phase {
        PRE,
        POST
    }

    public LivingDamageEvent(class_1309 entity, class_1282 source, float amount) {
        // Defaults to PRE, so the amount stays editable.
        this(entity, source, amount, Phase.PRE);
    }

    public LivingDamageEvent(class_1309 entity, class_1282 source, float amount, Phase phase) {
        // Original and current amounts start equal.
        this(entity, source, amount, amount, phase);
    }

    public LivingDamageEvent(class_1309 entity, class_1282 source, float originalAmount, float amount, Phase phase) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.phase = Objects.requireNonNull(phase, "phase");
        // Negative inputs become 0, so -4 gives 0 for both values.
        this.originalAmount = Math.max(0.0F, originalAmount);
        this.amount = Math.max(0.0F, amount);
    }

    public class_1282 getSource() {
        return this.source;
    }

    public Phase getPhase() {
        return this.phase;
    }

    public float getAmount() {
        return this.amount;
    }

    public float getNewDamage() {
        // Reads the same field as getAmount.
        return this.amount;
    }

    public float getOriginalAmount() {
        return this.originalAmount;
    }

    public void setAmount(float amount) {
        // Only the amount is locked under POST; the blocked, shield and tick setters still accept
        // writes in either phase.
        if (this.phase == Phase.POST) {
            throw new UnsupportedOperationException("Post damage result is read-only");
        }
        this.amount = Math.max(0.0F, amount);
    }

    public float getBlockedDamage() {
        return this.blockedDamage;
    }

    public void setBlockedDamage(float blockedDamage) {
        this.blockedDamage = Math.max(0.0F, blockedDamage);
    }

    public float getShieldDamage() {
        return this.shieldDamage;
    }

    public void setShieldDamage(float shieldDamage) {
        this.shieldDamage = Math.max(0.0F, shieldDamage);
    }

    public int getPostAttackInvulnerabilityTicks() {
        return this.postAttackInvulnerabilityTicks;
    }

    public void setPostAttackInvulnerabilityTicks(int ticks) {
        this.postAttackInvulnerabilityTicks = Math.max(0, ticks);
    }
}

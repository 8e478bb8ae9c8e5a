/*
 * Records whether a hit was blocked, keeping the first decision fixed beside one that may change.
 * It also holds blocked-damage and shield-damage values that listeners may adjust separately. Both
 * damage fields start from the same blocked amount.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import java.util.Objects;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

@Cancelable
public class LivingShieldBlockEvent extends LivingEvent {
    private final class_1282 source;
    private final boolean originalBlocked;
    private boolean blocked;
    private float blockedDamage;
    private float shieldDamage;

    public LivingShieldBlockEvent(class_1309 entity, class_1282 source, float blockedAmount) {
        // Blocked is taken from whether the amount is positive: 3.0 gives true, while 0 or -1
        // gives false.
        this(entity, source, blockedAmount, blockedAmount > 0.0F);
    }

    public LivingShieldBlockEvent(class_1309 entity, class_1282 source, float blockedAmount, boolean originalBlocked) {
        super(entity);
        this.source = Objects.requireNonNull(source, "source");
        this.originalBlocked = originalBlocked;
        this.blocked = originalBlocked;
        // Both values come from the clamped amount, so 4.5 sets each to 4.5 and a negative sets
        // each to 0. Later changes to one do not touch the other.
        this.blockedDamage = Math.max(0.0F, blockedAmount);
        this.shieldDamage = Math.max(0.0F, blockedAmount);
    }

    public class_1282 getSource() {
        return this.source;
    }

    public float getBlockedAmount() {
        // Reads the same field as getBlockedDamage, and setBlockedAmount writes that field too.
        return this.blockedDamage;
    }

    public void setBlockedAmount(float blockedAmount) {
        this.blockedDamage = Math.max(0.0F, blockedAmount);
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

    public boolean getOriginalBlock() {
        return this.originalBlocked;
    }

    public boolean getBlocked() {
        return this.blocked;
    }

    public void setBlocked(boolean blocked) {
        // Changing this flag leaves both damage values as they are.
        this.blocked = blocked;
    }
}

/*
 * Cancelable event carrying a living entity plus strength and x and z ratios, stored exactly as
 * given.
 */
package dev.ixdelix.gemini.event.entity.living;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.LivingEvent;

import net.minecraft.class_1309;

@Cancelable
public class LivingKnockbackEvent extends LivingEvent {

    private final double strength;
    private final double xRatio;
    private final double zRatio;

    public LivingKnockbackEvent(class_1309 entity, double strength, double xRatio, double zRatio) {
        super(entity);
        // No range, sign or NaN checks are made, so values such as negative strength pass through
        // to readers.
        this.strength = strength;
        this.xRatio = xRatio;
        this.zRatio = zRatio;
    }

    public double getStrength() { return strength; }
    public double getXRatio() { return xRatio; }
    public double getZRatio() { return zRatio; }
}

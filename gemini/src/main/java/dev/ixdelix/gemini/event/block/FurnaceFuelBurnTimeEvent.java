/*
 * Concrete subclass; listeners on FurnaceBurnTimeEvent also receive it through the bus's
 * superclass walk.
 */
package dev.ixdelix.gemini.event.block;

import net.minecraft.class_1799;
import net.minecraft.class_2609;

/** Concrete furnace fuel burn-time event. */
public class FurnaceFuelBurnTimeEvent extends FurnaceBurnTimeEvent {
    public FurnaceFuelBurnTimeEvent(class_2609 furnace, class_1799 fuel, int burnTime) {
        super(furnace, fuel, burnTime);
    }
}

/*
 * Lets listeners read and replace the burn time reported for one fuel item in a furnace; the event
 * has neither a cancel flag nor a result.
 */
package dev.ixdelix.gemini.event.block;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_2609;

/** Burn time of a fuel item in a furnace; listeners may change it. */
public class FurnaceBurnTimeEvent extends GeminiEvent {
    private final class_2609 furnace;
    private final class_1799 fuel;
    /**
     * Unlike the experience in BlockDropsEvent, no floor is applied; any int, negative included,
     * is stored as given.
     */
    private int burnTime;

    public FurnaceBurnTimeEvent(class_2609 furnace, class_1799 fuel, int burnTime) {
        this.furnace = Objects.requireNonNull(furnace, "furnace");
        this.fuel = Objects.requireNonNull(fuel, "fuel");
        this.burnTime = burnTime;
    }

    public class_2609 getFurnace() { return this.furnace; }
    public class_1799 getFuel() { return this.fuel; }
    public int getBurnTime() { return this.burnTime; }
    public void setBurnTime(int burnTime) { this.burnTime = burnTime; }
}

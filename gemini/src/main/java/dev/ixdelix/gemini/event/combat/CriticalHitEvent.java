/*
 * Describes whether a player's attack is a critical hit: carries the target, the vanilla critical
 * decision, a critical flag that starts as that decision, and whether a critical hit disables the
 * sweep (true by default, as in vanilla). Handlers may change both flags.
 */
package dev.ixdelix.gemini.event.combat;

import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class CriticalHitEvent extends PlayerEvent {
    private final class_1297 target;
    private final boolean vanillaCritical;
    private boolean criticalHit;
    private boolean disableSweep = true;

    public CriticalHitEvent(class_1657 player, class_1297 target, boolean vanillaCritical) {
        super(player);
        this.target = Objects.requireNonNull(target, "target");
        this.vanillaCritical = vanillaCritical;
        this.criticalHit = vanillaCritical;
    }

    public class_1297 getTarget() {
        return target;
    }

    public boolean isVanillaCritical() {
        return vanillaCritical;
    }

    public boolean isCriticalHit() {
        return criticalHit;
    }

    public void setCriticalHit(boolean criticalHit) {
        this.criticalHit = criticalHit;
    }

    public boolean disableSweep() {
        return disableSweep;
    }

    public void setDisableSweep(boolean disableSweep) {
        this.disableSweep = disableSweep;
    }
}

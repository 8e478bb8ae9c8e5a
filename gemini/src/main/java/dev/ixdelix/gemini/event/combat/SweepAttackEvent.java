/*
 * Posted before a player's attack decides whether it sweeps: carries the target, the vanilla
 * sweep decision, and a sweeping flag that starts as that decision and that handlers may change.
 * Canceling it stops the sweep.
 */
package dev.ixdelix.gemini.event.combat;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.entity.player.PlayerEvent;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

@Cancelable
public class SweepAttackEvent extends PlayerEvent {
    private final class_1297 target;
    private final boolean vanillaSweep;
    private boolean sweeping;

    public SweepAttackEvent(class_1657 player, class_1297 target, boolean vanillaSweep) {
        super(player);
        this.target = Objects.requireNonNull(target, "target");
        this.vanillaSweep = vanillaSweep;
        this.sweeping = vanillaSweep;
    }

    public class_1297 getTarget() {
        return target;
    }

    public boolean isVanillaSweep() {
        return vanillaSweep;
    }

    public boolean isSweeping() {
        return sweeping;
    }

    public void setSweeping(boolean sweeping) {
        this.sweeping = sweeping;
    }
}

/*
 * Makes class_1657 a GeminiAttackContext: the CriticalHitEvent and SweepAttackEvent slots that
 * SweepAttackEventMixin reads through that interface are two plain fields on the player, both null
 * until something sets them.
 */
package dev.ixdelix.gemini.mixin.event;

import dev.ixdelix.gemini.event.combat.CriticalHitEvent;
import dev.ixdelix.gemini.event.combat.SweepAttackEvent;
import dev.ixdelix.gemini.event.internal.GeminiAttackContext;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1657.class)
public abstract class PlayerAttackContextMixin implements GeminiAttackContext {
    @Unique
    private CriticalHitEvent gemini$criticalHitEvent;
    @Unique
    private SweepAttackEvent gemini$sweepAttackEvent;

    @Override
    public CriticalHitEvent gemini$getCriticalHitEvent() {
        return this.gemini$criticalHitEvent;
    }

    @Override
    public void gemini$setCriticalHitEvent(CriticalHitEvent event) {
        this.gemini$criticalHitEvent = event;
    }

    @Override
    public SweepAttackEvent gemini$getSweepAttackEvent() {
        return this.gemini$sweepAttackEvent;
    }

    @Override
    public void gemini$setSweepAttackEvent(SweepAttackEvent event) {
        this.gemini$sweepAttackEvent = event;
    }
}

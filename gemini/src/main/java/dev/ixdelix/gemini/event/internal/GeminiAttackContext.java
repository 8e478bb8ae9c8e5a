/*
 * Gives an object two slots, with a getter and setter each, for holding a CriticalHitEvent and a
 * SweepAttackEvent.
 */
package dev.ixdelix.gemini.event.internal;

import dev.ixdelix.gemini.event.combat.CriticalHitEvent;
import dev.ixdelix.gemini.event.combat.SweepAttackEvent;

public interface GeminiAttackContext {
    CriticalHitEvent gemini$getCriticalHitEvent();

    void gemini$setCriticalHitEvent(CriticalHitEvent event);

    SweepAttackEvent gemini$getSweepAttackEvent();

    void gemini$setSweepAttackEvent(SweepAttackEvent event);
}

/*
 * Keeps a static list of attack effect rules and, once init has subscribed applyRules to
 * LivingHurtEvent, checks every rule against each qualifying hurt event. register appends to the
 * same list that applyRules walks, so rules are tested in the order they were added and all
 * matching rules apply, not just the first. register works before or after init, since the list is
 * read fresh on every event.
 */
package dev.ixdelix.gemini.combat.internal;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingHurtEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

/** Combat dispatcher implementation that applies registered attack effect rules. */
public final class GeminiCombatImpl {
    private static final List<AttackEffectRule> RULES = new ArrayList<>();

    /**
     * Guards init so the hurt listener is attached only once; later calls return early without
     * subscribing again.
     */
    private static boolean initialized;

    private GeminiCombatImpl() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        GeminiEvents.listen(LivingHurtEvent.class, GeminiCombatImpl::applyRules);
    }

    public static void register(Predicate<class_1309> attackerFilter, Supplier<class_1293> effect, boolean applyToAttacker) {
        RULES.add(new AttackEffectRule(attackerFilter, effect, applyToAttacker));
    }

    private static void applyRules(LivingHurtEvent event) {
        class_1309 target = event.getLivingEntity();
        // Skips the event when the target's level has field_9236 set, when the damage amount is
        // zero or negative, or when method_8503 returns null.
        if (target.method_37908().field_9236 || event.getAmount() <= 0.0F || target.method_37908().method_8503() == null) {
            return;
        }

        // A rule needs a class_1309 attacker from method_5529; sources without one, including a
        // null result, fail the instanceof test, and hits where attacker and target are the same
        // entity stop here.
        if (!(event.getSource().method_5529() instanceof class_1309 attacker) || attacker == target) {
            return;
        }

        for (AttackEffectRule rule : RULES) {
            if (!rule.attackerFilter().test(attacker)) {
                continue;
            }

            // With applyToAttacker true the attacker gets the effect; with false the hurt target
            // does.
            class_1309 receiver = rule.applyToAttacker() ? attacker : target;
            // The supplier is called once per matching rule on every hit; a null result skips only
            // that rule, and a non-null one is passed on inside a new class_1293 built from it.
            class_1293 effect = rule.effect().get();
            if (effect != null) {
                receiver.method_6092(new class_1293(effect));
            }
        }
    }

    private record AttackEffectRule(
        Predicate<class_1309> attackerFilter,
        Supplier<class_1293> effect,
        boolean applyToAttacker
    ) {
    }
}

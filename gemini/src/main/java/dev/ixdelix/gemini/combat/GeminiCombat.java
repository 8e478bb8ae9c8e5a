/*
 * Fluent builder for effects applied on attack. An AttackEffect collects an effect supplier, an
 * attacker filter, and whether the effect goes to the attacker or the target; register hands the
 * three to GeminiCombatImpl. The weapon overloads bind the filter to a held item.
 */
package dev.ixdelix.gemini.combat;

import dev.ixdelix.gemini.combat.internal.GeminiCombatImpl;

import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_6880;

public final class GeminiCombat {
    private GeminiCombat() {
    }

    public static AttackEffect attackEffect(Supplier<class_1293> effect) {
        return new AttackEffect(effect);
    }

    public static AttackEffect attackEffect(class_1792 weapon, class_6880<class_1291> effect, int duration, int amplifier) {
        // The lambda builds a new class_1293 each time the supplier is called, so no effect
        // instance is shared between applications.
        return attackEffect(() -> new class_1293(effect, duration, amplifier)).withWeapon(weapon);
    }

    public static AttackEffect attackSelf(class_1792 weapon, class_6880<class_1291> effect, int duration, int amplifier) {
        return attackEffect(weapon, effect, duration, amplifier).toAttacker();
    }

    public static final class AttackEffect {
        private final Supplier<class_1293> effect;
        private Predicate<class_1309> attackerFilter = attacker -> true;
        private boolean applyToAttacker;

        private AttackEffect(Supplier<class_1293> effect) {
            this.effect = Objects.requireNonNull(effect, "effect");
        }

        public AttackEffect withWeapon(class_1792 weapon) {
            Objects.requireNonNull(weapon, "weapon");
            // Replaces the whole filter and drops any earlier when conditions, so call it before
            // when.
            attackerFilter = attacker -> attacker.method_6047().method_31574(weapon);
            return this;
        }

        public AttackEffect when(Predicate<class_1309> filter) {
            // ANDs onto the current filter: with withWeapon(sword).when(f), both the item match
            // and f must pass.
            attackerFilter = attackerFilter.and(Objects.requireNonNull(filter, "filter"));
            return this;
        }

        public AttackEffect toAttacker() {
            applyToAttacker = true;
            return this;
        }

        public AttackEffect toTarget() {
            applyToAttacker = false;
            return this;
        }

        public void register() {
            GeminiCombatImpl.register(attackerFilter, effect, applyToAttacker);
        }
    }
}

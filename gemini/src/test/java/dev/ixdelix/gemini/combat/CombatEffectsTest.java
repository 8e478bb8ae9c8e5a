/*
 * Checks the on-hit effect rules registered through GeminiCombat. Each hit posts a LivingHurtEvent
 * through GeminiEvents, the way the hurt mixin does, and the test then reads which effects ended
 * up on the target or on the attacker. Helpers build fresh effect holders and items, mobs attached
 * to a level, and players holding an item in class_1268.field_5808. Nothing here unregisters a
 * rule, so each test keys its rules to its own new items and effects, which keeps rules from other
 * tests from matching.
 */
package dev.ixdelix.gemini.combat;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.entity.living.LivingHurtEvent;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_8110;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** On-hit effect rules (GeminiCombat), run by the LivingHurtEvent that the hurt mixin posts. */
class CombatEffectsTest {
    /**
     * This holder is built directly around a damage type made only for these tests. hurt builds
     * every damage source from it, with the attacker passed as both entity arguments.
     */
    static final class_6880<class_8110> PLAYER_ATTACK = class_6880.method_40223(new class_8110("gemini_test_attack"));
    /**
     * Set once in start. Hits on mobs in this level are the ones that qualify; the anonymous
     * levels in hitsThatDoNotQualifyGiveNothing do not.
     */
    static class_1937 level;

    @BeforeAll
    static void start() {
        // The launcher has to start before any game object below is built, so this runs once,
        // before every test.
        level = Launcher.start(EnvType.CLIENT).method_30002();
    }

    /**
     * Each call wraps a new anonymous effect in its own direct holder, so no two calls are equal
     * and a rule for one effect never matches another.
     */
    static class_6880<class_1291> effect() {
        return class_6880.method_40223(new class_1291() {
        });
    }

    static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }

    /**
     * method_51502 attaches the mob to the given level, and that level decides whether a hit on
     * the mob counts.
     */
    static class_1309 mob(class_1937 world) {
        class_1309 mob = new class_1309() {
        };
        mob.method_51502(world);
        return mob;
    }

    /**
     * The weapon sits in class_1268.field_5808 as a new stack of held, which is where the
     * item-keyed rules and withWeapon look for it.
     */
    static class_3222 attacker(class_1792 held) {
        class_3222 player = new class_3222();
        player.method_51502(level);
        player.method_6122(class_1268.field_5808, new class_1799(held));
        return player;
    }

    /** Posts what LivingHurtEventMixin posts and returns the amount it reads back. */
    static float hurt(class_1309 target, class_1297 attacker, float amount) {
        // A canceled event reads as 0. Effect-only rules leave the amount as posted, which the
        // first test checks with 4.0F.
        LivingHurtEvent event = GeminiEvents.post(new LivingHurtEvent(target, new class_1282(PLAYER_ATTACK, attacker, attacker), amount));
        return event.isCanceled() ? 0.0F : event.getAmount();
    }

    @Test
    void rulesGiveTheirEffectsToTargetOrAttackerOnAServerHit() {
        class_1792 sword = item();
        class_6880<class_1291> slowness = effect();
        class_6880<class_1291> haste = effect();
        class_6880<class_1291> glowing = effect();
        class_6880<class_1291> never = effect();
        // Four rules are registered. Slowness goes to the target with duration 100 and amplifier
        // 1, and haste goes to the attacker, both for sword. Glowing goes to any player attacker
        // with no weapon filter. The never rule matches the weapon, but its predicate is false.
        GeminiCombat.attackEffect(sword, slowness, 100, 1).register();
        GeminiCombat.attackSelf(sword, haste, 40, 0).register();
        GeminiCombat.attackEffect(() -> new class_1293(glowing, 20, 0)).when(attacker -> attacker instanceof class_3222).register();
        GeminiCombat.attackEffect(() -> new class_1293(never, 20, 0)).withWeapon(sword).when(attacker -> false).register();

        class_3222 player = attacker(sword);
        class_1309 target = mob(level);
        // The amount comes back unchanged because adding effects does not alter damage.
        assertEquals(4.0F, hurt(target, player, 4.0F));

        class_1293 given = target.method_6112(slowness);
        assertEquals(100, given.method_5584());
        assertEquals(1, given.method_5578());
        assertNotNull(player.method_6112(haste));
        // attackSelf puts its effect on the attacker only, and attackEffect puts its effect on the
        // target only, as the slowness check below confirms.
        assertNull(target.method_6112(haste));
        assertNotNull(target.method_6112(glowing));
        // when is checked on top of withWeapon, so a false predicate blocks the rule even when the
        // weapon is right.
        assertNull(target.method_6112(never));
        assertNull(player.method_6112(slowness));
    }

    @Test
    void hitsThatDoNotQualifyGiveNothing() {
        class_1792 axe = item();
        class_6880<class_1291> poison = effect();
        GeminiCombat.attackEffect(axe, poison, 60, 0).register();
        class_3222 player = attacker(axe);

        // Each hit below gives no poison: a client-flagged level, a new level that is not the
        // started one, zero damage, a null attacker, a self-hit, and an attacker holding an
        // unrelated item.
        class_1309 clientTarget = mob(new class_1937() {
        });
        // Setting field_9236 to true on this level is the client-side case, where rules must not
        // fire.
        clientTarget.method_37908().field_9236 = true;
        hurt(clientTarget, player, 3.0F);
        class_1309 serverless = mob(new class_1937() {
        });
        hurt(serverless, player, 3.0F);
        class_1309 unhurt = mob(level);
        // A zero amount does not count as a hit.
        hurt(unhurt, player, 0.0F);
        class_1309 noAttacker = mob(level);
        hurt(noAttacker, null, 3.0F);
        // The player hitting itself gives nothing, even while holding the right axe.
        hurt(player, player, 3.0F);
        class_1309 wrongWeapon = mob(level);
        hurt(wrongWeapon, attacker(item()), 3.0F);

        for (class_1309 target : new class_1309[] {clientTarget, serverless, unhurt, noAttacker, player, wrongWeapon}) {
            assertNull(target.method_6112(poison));
        }
    }

    @Test
    void eachHitGetsItsOwnEffectAndNullSuppliersSkipOnlyTheirRule() {
        class_1792 mace = item();
        class_6880<class_1291> weakness = effect();
        class_1293 shared = new class_1293(weakness, 30, 2);
        // A supplier that returns null skips only its own rule, and the second mace rule still
        // applies.
        GeminiCombat.attackEffect(() -> null).withWeapon(mace).register();
        GeminiCombat.attackEffect(() -> shared).withWeapon(mace).register();

        class_1309 first = mob(level);
        class_1309 second = mob(level);
        hurt(first, attacker(mace), 2.0F);
        hurt(second, attacker(mace), 2.0F);

        // Each target gets its own effect object rather than the shared instance, yet the
        // amplifier 2 carries over.
        assertNotSame(shared, first.method_6112(weakness));
        assertNotSame(first.method_6112(weakness), second.method_6112(weakness));
        assertEquals(2, second.method_6112(weakness).method_5578());
    }
}

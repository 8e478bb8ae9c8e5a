/*
 * Tests the explosion builder, the lightning-safety and arrow-despawn marks, and fast-use item
 * matching against a launched game. A client is launched once before all tests, and its server's
 * method_30002 world is kept in a static field that every test shares. The mob and block helpers
 * place things in that world, and the two explosion tests work around x 7000 and x 8000 so their
 * blasts do not reach each other. Explosion results are compared against a stock class_5362
 * calculator. The lightning and arrow tests read their marks back through the entity's method_5752
 * tags.
 */
package dev.ixdelix.gemini.tweak;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.explosion.GeminiExplosion;
import dev.ixdelix.gemini.tweak.internal.GeminiTweaksImpl;
import java.util.Optional;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 11: explosions through the builder, the lightning and arrow tweaks, and fast-use items. */
class TweaksTest {
    /**
     * With values 50 and 1200, the test expects a resistance of 1200 back when no behaviour
     * overrides it.
     */
    static final class_2248 HARD = new class_2248(class_4970.class_2251.method_9637().method_9629(50.0F, 1200.0F));
    /**
     * At 0.5, a power-4 explosion next to it removes it.
     */
    static final class_2248 SOFT = new class_2248(class_4970.class_2251.method_9637().method_9629(0.5F, 0.5F));
    /**
     * Set once in start and never cleared, so blocks and mobs from one test stay in the world for
     * the next.
     */
    static class_3218 level;

    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
        level = Launcher.server().method_30002();
    }

    static class_1309 mob(double x, double y, double z) {
        class_1309 mob = new class_1309() {
        };
        // Positions the mob before method_8649 adds it to the world, so it enters at the given
        // coordinates.
        mob.method_5814(x, y, z);
        level.method_8649(mob);
        return mob;
    }

    static class_2338 block(int x, int y, int z, class_2248 block) {
        class_2338 pos = new class_2338(x, y, z);
        // Flag 3 is passed to method_8652 with the block's default state.
        level.method_8652(pos, block.method_9564(), 3);
        return pos;
    }

    @Test
    void builtExplosionCarriesItsSettingsAndTheCalculatorAnswersAsSet() {
        // The explosion centre is 7000.5, 64.5, 7000.5. The hard block is one block east (+x), hit
        // three east, spared two west, still two south (+z), and the creeper six above.
        class_2338 hard = block(7001, 64, 7000, HARD);
        class_1309 creeper = mob(7000.5, 70, 7000.5);
        class_1309 hit = mob(7003.5, 64.5, 7000.5);
        class_1309 spared = mob(6998.5, 64.5, 7000.5);
        class_1309 still = mob(7000.5, 64.5, 7002.5);
        class_1282 source = level.method_48963().method_48819(creeper, creeper);
        GeminiExplosion.Presentation presentation = new GeminiExplosion.Presentation(class_2398.field_11221, class_2398.field_11236,
                class_3417.field_15152);
        GeminiExplosion.BlockBehavior blocks = new GeminiExplosion.BlockBehavior() {
            @Override
            public class_1937.class_7867 interaction() {
                return class_1937.class_7867.field_40891;
            }

            @Override
            public Float blockResistance(class_1927 explosion, class_1922 world, class_2338 pos, class_2680 state, class_3610 fluid) {
                // Gives -5 for the hard block and null everywhere else; the other test shows null
                // keeps the game's resistance.
                return pos.equals(hard) ? -5.0F : null;
            }
        };
        GeminiExplosion.EntityBehavior entities = new GeminiExplosion.EntityBehavior() {
            @Override
            public boolean shouldDamage(class_1297 entity) {
                return entity != spared;
            }

            @Override
            public double damageMultiplier(class_1297 entity) {
                // Still gets negative multipliers and everyone else gets 1.5 for damage and 0.5
                // for knockback, so the clamping shows in the asserts.
                return entity == still ? -2.0D : 1.5D;
            }

            @Override
            public float knockbackMultiplier(class_1297 entity) {
                return entity == still ? -1.0F : 0.5F;
            }
        };
        class_1927 explosion = GeminiExplosion.builder(level, 7000.5, 64.5, 7000.5, 2.0F)
                .source(creeper).damageSource(source).fire(true).block(blocks).entities(entities).presentation(presentation)
                .explode();

        assertSame(level, explosion.world);
        assertSame(creeper, explosion.entity);
        assertSame(source, explosion.damageSource);
        assertTrue(explosion.createFire);
        assertEquals(2.0F, explosion.power);
        assertEquals(class_1937.class_7867.field_40891, explosion.sourceType);
        assertSame(class_2398.field_11221, explosion.particle);
        assertSame(class_2398.field_11236, explosion.emitterParticle);
        assertSame(class_3417.field_15152, explosion.soundEvent);

        class_5362 stock = new class_5362();
        // The -5 resistance comes back from the calculator as 0.
        assertEquals(Optional.of(0.0F), explosion.behavior.method_29555(explosion, level, hard, HARD.method_9564(), HARD.method_9564().method_26227()));
        assertTrue(explosion.method_8346().contains(hard), "a negative resistance counts as 0, so the hard block goes");
        // Hit's damage is the stock value times 1.5, within 1e-4.
        assertEquals(stock.method_55115(explosion, hit) * 1.5F, explosion.behavior.method_55115(explosion, hit), 1.0E-4F);
        // For still, the -2 damage and -1 knockback multipliers both come back as 0.
        assertEquals(0.0F, explosion.behavior.method_55115(explosion, still));
        assertEquals(0.0F, explosion.behavior.method_57007(still));
        assertEquals(0.5F, explosion.behavior.method_57007(hit));
        assertFalse(explosion.behavior.method_55504(explosion, spared));

        // The mobs are taken to start at 20 health, so the health left shows the damage dealt.
        assertEquals(20.0F - stock.method_55115(explosion, hit) * 1.5F, hit.method_6032(), 1.0E-4F);
        assertTrue(hit.method_18798().field_1352 > 0.0D, "pushed away from the centre");
        assertEquals(20.0F, spared.method_6032(), "filtered out of the damage");
        // Spared stands west of the centre, so its x velocity goes negative even though
        // shouldDamage refused it.
        assertTrue(spared.method_18798().field_1352 < 0.0D, "knockback still applies to filtered entities");
        assertEquals(20.0F, still.method_6032());
        // Still is south of the centre, so only a z push could move it; the clamped knockback
        // leaves it at 0.
        assertEquals(0.0D, still.method_18798().field_1350, "a negative knockback multiplier counts as 0");
    }

    @Test
    void defaultsKeepTheGamesAnswersAndBadCallsAreRefused() {
        class_2338 hard = block(8001, 64, 8000, HARD);
        class_2338 soft = block(7999, 64, 8000, SOFT);
        class_1309 near = mob(8007.5, 64.5, 8000.5);
        // Only the world, centre and power 4 are set, so every value checked below is a builder
        // default.
        class_1927 explosion = GeminiExplosion.builder(level, 8000.5, 64.5, 8000.5, 4.0F).explode();
        assertNull(explosion.entity);
        // Without a source, the damage source's method_5529 attacker is null.
        assertNull(explosion.damageSource.method_5529());
        assertFalse(explosion.createFire);
        assertEquals(class_1937.class_7867.field_40889, explosion.sourceType);
        assertSame(class_2398.field_11236, explosion.particle);
        // With no block behaviour, the hard block keeps its 1200 resistance and survives, while
        // the soft block two blocks west goes.
        assertEquals(Optional.of(1200.0F), explosion.behavior.method_29555(explosion, level, hard, HARD.method_9564(), HARD.method_9564().method_26227()));
        assertFalse(explosion.method_8346().contains(hard), "a null resistance keeps the game's");
        assertTrue(explosion.method_8346().contains(soft));
        // Near stands seven blocks away and takes exactly the stock calculator's damage, with no
        // scaling.
        assertEquals(20.0F - new class_5362().method_55115(explosion, near), near.method_6032(), 1.0E-4F);

        // A negative power is refused by builder() itself, before explode is reached.
        assertThrows(IllegalArgumentException.class, () -> GeminiExplosion.builder(level, 0, 0, 0, -1.0F));
        class_1937 client = new class_1937() {
        };
        // With field_9236 set, the world counts as client-side, and explode throws
        // IllegalStateException.
        client.field_9236 = true;
        assertThrows(IllegalStateException.class, () -> GeminiExplosion.builder(client, 0, 0, 0, 1.0F).explode());
        // A null interaction is accepted by the setter, and the NullPointerException comes from
        // explode.
        assertThrows(NullPointerException.class, () -> GeminiExplosion.builder(level, 0, 0, 0, 1.0F).interaction(null).explode());
    }

    @Test
    void lightningSafetyAndArrowDespawnFactorAreMarkedAndReadBack() {
        class_1538 bolt = new class_1538();
        GeminiTweaks.makeLightningSafe(bolt, true);
        assertTrue(GeminiTweaks.isLightningSafe(bolt));
        // The mark is the entity tag gemini:safe_lightning; passing false removes it, which the
        // impl's own reader confirms.
        assertTrue(bolt.method_5752().contains("gemini:safe_lightning"));
        GeminiTweaks.makeLightningSafe(bolt, false);
        assertFalse(GeminiTweaksImpl.isLightningSafe(bolt));

        class_1665 arrow = new class_1665() {
        };
        // An unmarked arrow reads factor 1.
        assertEquals(1, GeminiTweaks.getArrowDespawnFactor(arrow));
        GeminiTweaks.setArrowDespawnFactor(arrow, 3);
        GeminiTweaks.setArrowDespawnFactor(arrow, 5);
        assertEquals(5, GeminiTweaks.getArrowDespawnFactor(arrow));
        // Setting 3 and then 5 leaves a single tag, because each call replaces the earlier factor.
        assertEquals(1, arrow.method_5752().size(), "earlier factors are replaced");
        GeminiTweaks.setArrowDespawnFactor(arrow, 1);
        // A factor of 1 removes the tag, since 1 is what an unmarked arrow reads.
        assertTrue(arrow.method_5752().isEmpty());
        arrow.method_5780("gemini:despawn_factor=fast");
        // A tag whose value is not a number reads back as 1.
        assertEquals(1, GeminiTweaks.getArrowDespawnFactor(arrow));
        assertThrows(IllegalArgumentException.class, () -> GeminiTweaks.setArrowDespawnFactor(arrow, 0));
        // A null arrow throws NullPointerException with the message "arrow".
        assertEquals("arrow", assertThrows(NullPointerException.class, () -> GeminiTweaks.setArrowDespawnFactor(null, 2)).getMessage());
    }

    static class Wand extends class_1792 implements FastUseItem {
        Wand() {
            super(new class_1792.class_1793());
        }

        @Override
        public boolean isFastUse(class_1799 stack) {
            // Counts above 1 are fast, so the same item answers differently per stack.
            return stack.method_7947() > 1;
        }
    }

    @Test
    void fastUseItemsMatchTheirStacks() {
        Wand wand = new Wand();
        assertTrue(FastUseItem.matches(new class_1799(wand, 2)));
        assertFalse(FastUseItem.matches(new class_1799(wand, 1)), "isFastUse decides per stack");
        // An item that does not implement FastUseItem never matches, and neither does the empty
        // stack field_8037.
        assertFalse(FastUseItem.matches(new class_1799(new class_1792(new class_1792.class_1793()))));
        assertFalse(FastUseItem.matches(class_1799.field_8037));
    }
}

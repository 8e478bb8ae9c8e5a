/*
 * Starts the game, registers six container classes under the mod's namespace, then checks the
 * registry contents, register and all with their own namespace and failure behaviour, the
 * attribute set and its two builders, the modifier helpers, the damage-type keys and tags, and the
 * item and living-entity helpers. living() builds a bare entity carrying only the living
 * attributes, which the modifier and health tests use. No test after registration relies on order,
 * since init runs once before all of them.
 */
package dev.ixdelix.gemini.registration;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.attribute.GeminiAttributeModifiers;
import dev.ixdelix.gemini.attribute.GeminiAttributes;
import dev.ixdelix.gemini.attribute.GeminiDamageTypes;
import dev.ixdelix.gemini.attribute.internal.GeminiFactorAttribute;
import dev.ixdelix.gemini.registration.container.BlockEntityRegistryContainer;
import dev.ixdelix.gemini.registration.container.BlockRegistryContainer;
import dev.ixdelix.gemini.registration.container.EntityRegistryContainer;
import dev.ixdelix.gemini.registration.container.ItemRegistryContainer;
import dev.ixdelix.gemini.registration.container.MobEffectRegistryContainer;
import dev.ixdelix.gemini.registration.container.SoundEventRegistryContainer;
import dev.ixdelix.gemini.util.GeminiItems;
import dev.ixdelix.gemini.util.GeminiLivingEntity;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Issue 8: registration containers, the attributes, the modifier and damage-type helpers, the item and living helpers. */
class RegistrationTest {
    /**
     * Each call makes a new item with default settings, so every registered field holds its own
     * instance.
     */
    static class_1792 item() {
        return new class_1792(new class_1792.class_1793());
    }

    /**
     * Covers the container rules: a static item field is registered under its lower-case name, the
     * nested Tools class is scanned too, and the String and instance fields are skipped.
     */
    static class Items implements ItemRegistryContainer {
        public static final class_1792 RUBY_GEM = item();
        public static final String NOT_AN_ITEM = "skipped";
        public final class_1792 notStatic = item();

        static class Tools {
            static final class_1792 RUBY_PICK = item();
        }
    }

    static class Blocks implements BlockRegistryContainer {
        public static final class_2248 RUBY_BLOCK = new class_2248(class_4970.class_2251.method_9637());
    }

    static class BlockEntities implements BlockEntityRegistryContainer {
        /**
         * The block entity type is built for RUBY_BLOCK, so Blocks must be initialised first.
         */
        public static final class_2591<class_2586> RUBY_CHEST = new class_2591<>(Set.of(Blocks.RUBY_BLOCK));
    }

    static class Entities implements EntityRegistryContainer {
        public static final class_1299<class_1538> RUBY_BOLT = new class_1299<>();
    }

    static class Effects implements MobEffectRegistryContainer {
        public static final class_1291 SHINE = new class_1291() {
        };
    }

    static class Sounds implements SoundEventRegistryContainer {
        /**
         * The sound already carries its id, and the container registers it under the same
         * lower-case field name.
         */
        public static final class_3414 RUBY_CHIME = class_3414.method_47908(Gemini.id("ruby_chime"));
    }

    /**
     * Registered with recursion off, so only TOP is registered and Inner.DEEP is not.
     */
    static class Flat implements ItemRegistryContainer {
        static final class_1792 TOP = item();

        static class Inner {
            static final class_1792 DEEP = item();
        }
    }

    /**
     * Implements no container interface, so registering it throws.
     */
    static class Bad {
    }

    /**
     * Passed before Bad, it shows that earlier classes stay registered when a later one fails.
     */
    static class Late implements ItemRegistryContainer {
        static final class_1792 BEFORE_BAD = item();
    }

    static class_1309 living() {
        class_1309 entity = new class_1309() {
        };
        // The builder receives only the living attributes, so the crit attributes are absent on
        // this entity.
        class_5132.class_5133 builder = class_5132.method_26861();
        GeminiAttributes.addLivingAttributes(builder);
        entity.setAttributes(builder.method_26866());
        return entity;
    }

    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
        // init uses the gemini namespace and descends into nested classes, which is why
        // Tools.RUBY_PICK is found below.
        GeminiRegistration.init(Items.class, Blocks.class, BlockEntities.class, Entities.class, Effects.class, Sounds.class);
    }

    @Test
    void containersRegisterEveryStaticFieldUnderItsLowerCaseName() {
        assertSame(Items.RUBY_GEM, class_7923.field_41178.method_10223(Gemini.id("ruby_gem")));
        assertSame(Items.Tools.RUBY_PICK, class_7923.field_41178.method_10223(Gemini.id("ruby_pick")));
        assertSame(Blocks.RUBY_BLOCK, class_7923.field_41175.method_10223(Gemini.id("ruby_block")));
        assertSame(BlockEntities.RUBY_CHEST, class_7923.field_41181.method_10223(Gemini.id("ruby_chest")));
        assertSame(Entities.RUBY_BOLT, class_7923.field_41177.method_10223(Gemini.id("ruby_bolt")));
        assertSame(Effects.SHINE, class_7923.field_41174.method_10223(Gemini.id("shine")));
        assertSame(Sounds.RUBY_CHIME, class_7923.field_41172.method_10223(Gemini.id("ruby_chime")));
        // An instance field's item was never registered, so the registry has no id for it.
        assertNull(class_7923.field_41178.method_10221(new Items().notStatic), "instance fields are no registry objects");
        assertNull(class_7923.field_41178.method_10223(Gemini.id("not_an_item")));
    }

    @Test
    void namespaceAndRecursionAreTheCallersAndUnsupportedClassesThrowAfterEarlierOnes() {
        // The caller's namespace is regtest and recursion is off.
        GeminiRegistration.register(Flat.class, "regtest", false);
        assertSame(Flat.TOP, class_7923.field_41178.method_10223(class_2960.method_60655("regtest", "top")));
        assertNull(class_7923.field_41178.method_10223(class_2960.method_60655("regtest", "deep")));
        // The error names the class that was refused.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class, () -> GeminiRegistration.all(Late.class, Bad.class));
        assertTrue(error.getMessage().contains(Bad.class.getName()));
        assertSame(Late.BEFORE_BAD, class_7923.field_41178.method_10223(Gemini.id("before_bad")));
    }

    @Test
    void elevenAttributesAtStartAndTheBuildersGetThem() {
        // Nine living attributes; with the two crit attributes they make the eleven registered at
        // start.
        List<class_6880<class_1320>> living = List.of(GeminiAttributes.PROJECTILE_DAMAGE, GeminiAttributes.EXPLOSION_DAMAGE,
                GeminiAttributes.FIRE_DAMAGE, GeminiAttributes.FREEZING_DAMAGE, GeminiAttributes.LIGHTNING_DAMAGE,
                GeminiAttributes.MAGIC_DAMAGE, GeminiAttributes.REGENERATION_RATE, GeminiAttributes.DAMAGE_ABSORPTION,
                GeminiAttributes.DAMAGE_REDUCTION);
        List<String> paths = List.of("projectile_damage", "explosion_damage", "fire_damage", "freezing_damage", "lightning_damage",
                "magic_damage", "regeneration_rate", "damage_absorption", "damage_reduction");
        for (int i = 0; i < paths.size(); i++) {
            assertSame(living.get(i).comp_349(), class_7923.field_41190.method_10223(Gemini.id(paths.get(i))));
            // Each attribute's translation key is attribute.gemini followed by its registry path.
            assertEquals("attribute.gemini." + paths.get(i), living.get(i).comp_349().method_26830());
        }
        assertSame(GeminiAttributes.CRIT_RATE.comp_349(), class_7923.field_41190.method_10223(Gemini.id("crit_rate")));
        assertSame(GeminiAttributes.CRIT_DAMAGE.comp_349(), class_7923.field_41190.method_10223(Gemini.id("crit_damage")));
        assertFalse(GeminiAttributes.DAMAGE_ABSORPTION.comp_349() instanceof GeminiFactorAttribute);

        class_5132.class_5133 livingBuilder = class_5132.method_26861();
        GeminiAttributes.addLivingAttributes(livingBuilder);
        class_5132 livingSet = livingBuilder.method_26866();
        living.forEach(attribute -> assertTrue(livingSet.method_27310(attribute)));
        // The living builder leaves out the crit attributes, while the player builder includes
        // them with a crit damage default of 0.5 and leaves out the living ones.
        assertFalse(livingSet.method_27310(GeminiAttributes.CRIT_RATE));
        class_5132.class_5133 playerBuilder = class_5132.method_26861();
        GeminiAttributes.addPlayerAttributes(playerBuilder);
        class_5132 playerSet = playerBuilder.method_26866();
        assertTrue(playerSet.method_27310(GeminiAttributes.CRIT_RATE));
        assertEquals(0.5D, playerSet.method_26864(GeminiAttributes.CRIT_DAMAGE));
        assertFalse(playerSet.method_27310(GeminiAttributes.FIRE_DAMAGE));
    }

    @Test
    void modifiersAreSetAddedRemovedAndReadById() {
        class_1309 entity = living();
        class_2960 id = class_2960.method_60655("regtest", "boost");
        // set puts 0.2 in place and add sums onto it, 0.2 + 0.3 = 0.5; the value 1.5 follows from
        // a base of 1.0.
        GeminiAttributeModifiers.set(entity, GeminiAttributes.FIRE_DAMAGE, id, 0.2D, class_1322.class_1323.field_6328);
        GeminiAttributeModifiers.add(entity, GeminiAttributes.FIRE_DAMAGE, id, 0.3D, class_1322.class_1323.field_6328);
        assertEquals(0.5D, entity.method_5996(GeminiAttributes.FIRE_DAMAGE).method_6199(id).comp_2449(), 1.0E-9D);
        assertEquals(1.5D, GeminiAttributeModifiers.value(entity, GeminiAttributes.FIRE_DAMAGE), 1.0E-9D);
        // add sums the amount and takes the new operation: 0.5 + 1.0 = 1.5, and the value becomes
        // 2.5.
        GeminiAttributeModifiers.add(entity, GeminiAttributes.FIRE_DAMAGE, id, 1.0D, class_1322.class_1323.field_6330);
        assertEquals(class_1322.class_1323.field_6330, entity.method_5996(GeminiAttributes.FIRE_DAMAGE).method_6199(id).comp_2450());
        assertEquals(2.5D, GeminiAttributeModifiers.value(entity, GeminiAttributes.FIRE_DAMAGE), 1.0E-9D);
        // 1.5 − 1.5 = 0, and a zero sum removes the modifier.
        GeminiAttributeModifiers.add(entity, GeminiAttributes.FIRE_DAMAGE, id, -1.5D, class_1322.class_1323.field_6330);
        assertNull(entity.method_5996(GeminiAttributes.FIRE_DAMAGE).method_6199(id), "a sum of zero removes the modifier");
        GeminiAttributeModifiers.set(entity, GeminiAttributes.MAGIC_DAMAGE, id, 2.0D, class_1322.class_1323.field_6328);
        GeminiAttributeModifiers.remove(entity, GeminiAttributes.MAGIC_DAMAGE, id);
        // After remove, the value is back to the base of 1.0.
        assertEquals(1.0D, GeminiAttributeModifiers.value(entity, GeminiAttributes.MAGIC_DAMAGE));
        GeminiAttributeModifiers.set(entity, GeminiAttributes.DAMAGE_REDUCTION, id, -20_000.0D, class_1322.class_1323.field_6328);
        // −20,000 is clamped to the attribute's minimum of −10,000.
        assertEquals(-10_000.0D, GeminiAttributeModifiers.value(entity, GeminiAttributes.DAMAGE_REDUCTION), "clamped to the minimum");
        // The crit attributes are only on the player builder: without them every helper does nothing and reads 0.
        GeminiAttributeModifiers.set(entity, GeminiAttributes.CRIT_RATE, id, 1.0D, class_1322.class_1323.field_6328);
        assertEquals(0.0D, GeminiAttributeModifiers.value(entity, GeminiAttributes.CRIT_RATE));
        assertNull(GeminiLivingEntity.attribute(entity, GeminiAttributes.CRIT_RATE));
    }

    @Test
    void damageTypeKeysAndTagsAreInTheGeminiNamespace() {
        assertEquals(class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("gemini", "bleed")), GeminiDamageTypes.BLEED);
        // Index 3 is the variant combining both bypasses, and the 14 variants are distinct and all
        // in the gemini namespace.
        assertEquals(GeminiDamageTypes.key("player_attack-bypass_armor-bypass_magic"), GeminiDamageTypes.ATTACK_VARIANTS.get(3));
        assertEquals(14, Set.copyOf(GeminiDamageTypes.ATTACK_VARIANTS).size());
        assertTrue(GeminiDamageTypes.ATTACK_VARIANTS.stream().allMatch(key -> key.method_29177().method_12836().equals("gemini")));
        // MAGIC and MATERIAL_MUX are tag keys over the damage-type registry, and the latter uses
        // the gemini id material_mux.
        assertEquals(class_7924.field_42534, GeminiDamageTypes.MAGIC.comp_326());
        assertEquals(Gemini.id("material_mux"), GeminiDamageTypes.MATERIAL_MUX.comp_327());
    }

    @Test
    void itemHelpersGiveAndCheckHeldStacks() {
        class_3222 player = new class_3222();
        class_1792 ruby = Items.RUBY_GEM;
        // Three rubies go into the first inventory slot.
        GeminiItems.give(player, ruby, 3);
        assertEquals(3, player.method_31548().method_5438(0).method_7947());
        GeminiItems.give(player, ruby, -3);
        // A count of −3 makes an empty stack, so the next slot stays empty.
        assertTrue(player.method_31548().method_5438(1).method_7960(), "a count below 0 gives an empty stack, which is not given");
        assertFalse(GeminiItems.isHolding(player, ruby));
        // Only after the ruby is put in a hand does isHolding report true, and only for that item.
        player.method_6122(class_1268.field_5810, new class_1799(ruby));
        assertTrue(GeminiItems.isHolding(player, ruby));
        assertFalse(GeminiItems.isHolding(player, Items.Tools.RUBY_PICK));
    }

    @Test
    void livingHelpersHurtHealAndManageEffects() {
        class_1309 entity = living();
        class_1282 source = Launcher.server().method_30002().method_48963().method_48819(null, null);
        // Negative damage is counted as 0, yet hurt still reports true and the health stays at 20.
        assertTrue(GeminiLivingEntity.hurt(entity, source, -5.0F));
        assertEquals(20.0F, entity.method_6032(), "negative damage counts as 0");
        GeminiLivingEntity.hurt(entity, source, 8.0F);
        GeminiLivingEntity.heal(entity, -3.0F);
        // Hurt by 8 leaves 12 of 20, and a heal of −3 changes nothing, so the ratio is 0.6.
        assertEquals(0.6D, GeminiLivingEntity.healthPercent(entity), 1.0E-6D);
        GeminiLivingEntity.healPercent(entity, 0.25F);
        // healPercent heals a quarter of the maximum 20, which is 5, taking 12 to 17.
        assertEquals(17.0F, entity.method_6032());

        // An effect of 200 ticks at amplifier 2 is read back through the effect's registry holder.
        assertTrue(GeminiLivingEntity.addEffect(entity, Effects.SHINE, 200, 2));
        class_6880<class_1291> shine = class_7923.field_41174.method_47983(Effects.SHINE);
        class_1293 active = GeminiLivingEntity.getEffect(entity, shine);
        assertEquals(200, active.method_5584());
        assertEquals(2, active.method_5578());
        assertTrue(GeminiLivingEntity.removeEffect(entity, Effects.SHINE));
        // After removal, the lookup by the plain effect also finds nothing.
        assertNull(GeminiLivingEntity.getEffect(entity, Effects.SHINE));
        assertEquals(1.0D, GeminiLivingEntity.attributeValue(entity, GeminiAttributes.REGENERATION_RATE));
        // REGENERATION_RATE reads its base 1.0, while the absent CRIT_DAMAGE reads 0.
        assertEquals(0.0D, GeminiLivingEntity.attributeValue(entity, GeminiAttributes.CRIT_DAMAGE));
    }
}

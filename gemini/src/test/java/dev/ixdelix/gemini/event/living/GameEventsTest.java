/*
 * Listeners registered with the inherited on(...) change or cancel events, and the tests check the
 * values that come back from GeminiEvents.post or from mixin handlers. Each test registers its
 * listeners first and then posts events with chosen inputs. Where a mixin reads the event back,
 * the test builds the object with applied(...) and calls the mixin's handlers by name through
 * handler(...), in the order the game would. Objects that listeners match by identity (mob, bolt,
 * near, far, left, top, blessed) are captured by the lambdas. The static helpers at the end back
 * grindstone inventories with arrays, set declared fields, and run the static enchantment handler.
 */
package dev.ixdelix.gemini.event.living;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.EventFixture;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.combat.CriticalHitEvent;
import dev.ixdelix.gemini.event.combat.SweepAttackEvent;
import dev.ixdelix.gemini.event.enchant.AnvilRepairEvent;
import dev.ixdelix.gemini.event.enchant.AnvilUpdateEvent;
import dev.ixdelix.gemini.event.enchant.GetEnchantmentLevelEvent;
import dev.ixdelix.gemini.event.enchant.GrindstoneEvent;
import dev.ixdelix.gemini.event.enchant.PlayerEnchantItemEvent;
import dev.ixdelix.gemini.event.entity.EntityStruckByLightningEvent;
import dev.ixdelix.gemini.event.entity.EntityTeleportEvent;
import dev.ixdelix.gemini.event.entity.EntityTravelToDimensionEvent;
import dev.ixdelix.gemini.event.entity.living.LivingAttackEvent;
import dev.ixdelix.gemini.event.entity.living.LivingBreatheEvent;
import dev.ixdelix.gemini.event.entity.living.LivingDestroyBlockEvent;
import dev.ixdelix.gemini.event.entity.living.LivingDrownEvent;
import dev.ixdelix.gemini.event.entity.living.LivingFallEvent;
import dev.ixdelix.gemini.event.entity.living.LivingHealEvent;
import dev.ixdelix.gemini.event.entity.living.LivingHurtEvent;
import dev.ixdelix.gemini.event.internal.GeminiAttackContext;
import dev.ixdelix.gemini.event.internal.GeminiGrindstoneAccess;
import dev.ixdelix.gemini.mixin.event.CriticalHitEventMixin;
import dev.ixdelix.gemini.mixin.event.GetEnchantmentLevelEventMixin;
import dev.ixdelix.gemini.mixin.event.GrindstoneEventMixin;
import dev.ixdelix.gemini.mixin.event.LivingDrownEventMixin;
import dev.ixdelix.gemini.mixin.event.PlayerAttackContextMixin;
import dev.ixdelix.gemini.mixin.event.SweepAttackEventMixin;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1263;
import net.minecraft.class_1282;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3803;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Listeners change or veto what the event mixins read back; each test posts the events as the mixins do. */
class GameEventsTest extends EventFixture {
    @Test
    void livingListenersChangeOrVetoDamageHealingFallsBreathAndBlockBreaking() {
        // An empty anonymous subclass is enough to get an instance; it is given the fixture's
        // level through method_51502 before any event reads it.
        class_1308 mob = new class_1308() {
        };
        mob.method_51502(level);
        // Only the mob and the amount decide these listeners, so the source is built once from a
        // fresh class_8110 and passed to every damage event unchanged.
        class_1282 source = new class_1282(class_6880.method_40223(new class_8110("gemini_test_fall")), null, null);
        // The attack is cancelled only for this mob and only above 5, so 4.0 passes and 6.0 is
        // cancelled below.
        on(LivingAttackEvent.class, e -> e.setCanceled(e.getLivingEntity() == mob && e.getAmount() > 5.0F));
        // The listener subtracts 3 with no floor, so 5 gives 2 and 1 would give -2; the assertion
        // below expects 0 for 1, so the event must keep the amount from going negative.
        on(LivingHurtEvent.class, e -> e.setAmount(e.getAmount() - 3.0F));
        on(LivingHealEvent.class, e -> {
            e.setAmount(e.getAmount() * 2.0F);
            // The cancel test reads the amount after it was doubled, so the order matters: 3
            // becomes 6 and is kept, while 6 becomes 12 and is cancelled.
            e.setCanceled(e.getAmount() > 10.0F);
        });
        on(LivingFallEvent.class, e -> {
            // A distance of 8 is halved to 4, and the multiplier is set to 0.5 whatever was passed
            // in (1.0 below).
            e.setDistance(e.getDistance() / 2.0F);
            e.setDamageMultiplier(0.5F);
        });
        on(LivingBreatheEvent.class, e -> {
            // The consumed air depends only on canBreathe, so the 1 passed in is replaced by 4
            // underwater and by 0 when breathing.
            e.setConsumeAirAmount(e.canBreathe() ? 0 : 4);
            // A refill of -2 is set, yet the underwater event below reads back 0, so negative
            // refills are expected to come back as 0.
            e.setRefillAirAmount(-2);
        });
        // The listener cancels a block break only when the state's block is
        // class_2246.field_10422; any other state passes.
        on(LivingDestroyBlockEvent.class, e -> e.setCanceled(e.getState().method_26204() == class_2246.field_10422));

        assertFalse(GeminiEvents.post(new LivingAttackEvent(mob, source, 4.0F)).isCanceled());
        assertTrue(GeminiEvents.post(new LivingAttackEvent(mob, source, 6.0F)).isCanceled());
        assertEquals(2.0F, GeminiEvents.post(new LivingHurtEvent(mob, source, 5.0F)).getAmount());
        assertEquals(0.0F, GeminiEvents.post(new LivingHurtEvent(mob, source, 1.0F)).getAmount());
        LivingHealEvent heal = GeminiEvents.post(new LivingHealEvent(mob, 3.0F));
        // A cancelled heal is read as 0, which mirrors how a caller would treat it, so the
        // uncancelled 3 must come back doubled to 6.
        assertEquals(6.0F, heal.isCanceled() ? 0.0F : heal.getAmount());
        assertTrue(GeminiEvents.post(new LivingHealEvent(mob, 6.0F)).isCanceled());
        LivingFallEvent fall = GeminiEvents.post(new LivingFallEvent(mob, 8.0F, 1.0F));
        assertEquals(4.0F, fall.getDistance());
        assertEquals(0.5F, fall.getDamageMultiplier());
        // LivingBreatheEventMixin: air - consume, and min(air + refill, max air).
        LivingBreatheEvent underwater = GeminiEvents.post(new LivingBreatheEvent(mob, false, 1, 0));
        // With 300 as the full supply, subtracting the 4 the listener chose gives 296.
        assertEquals(296, 300 - underwater.getConsumeAirAmount());
        assertEquals(0, underwater.getRefillAirAmount());
        // canBreathe is true here, so the listener sets consume to 0 even though 1 was passed.
        assertEquals(0, GeminiEvents.post(new LivingBreatheEvent(mob, true, 1, 4)).getConsumeAirAmount());
        class_2338 pos = new class_2338(1, 64, 1);
        assertTrue(GeminiEvents.post(new LivingDestroyBlockEvent(mob, pos, new class_2680(class_2246.field_10422))).isCanceled());
        // The block the level reports at pos is expected not to be the vetoed block, so this break
        // goes through.
        assertFalse(GeminiEvents.post(new LivingDestroyBlockEvent(mob, pos, level.method_8320(pos))).isCanceled());
    }

    @Test
    void entityListenersRedirectOrVetoTeleportsTravelAndLightning() {
        // Lightning is vetoed only for this exact bolt instance; a second new class_1538 below is
        // compared by identity and passes.
        class_1538 bolt = new class_1538();
        // The dimension listener compares with equals, so a key built the same way elsewhere
        // matches this one.
        class_5321<class_1937> nether = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
        on(EntityTeleportEvent.class, e -> {
            // A target whose field_1351 is negative is cancelled; any other target keeps
            // field_1352 and field_1350 and has its middle component set to 70, so (3, 64, 5)
            // becomes (3, 70, 5).
            if (e.getTarget().field_1351 < 0) {
                e.setCanceled(true);
            } else {
                e.setTarget(new class_243(e.getTarget().field_1352, 70.0, e.getTarget().field_1350));
            }
        });
        on(EntityTravelToDimensionEvent.class, e -> e.setCanceled(e.getDimension().equals(nether)));
        on(EntityStruckByLightningEvent.class, e -> e.setCanceled(e.getEntity() == player && e.getLightning() == bolt));

        EntityTeleportEvent teleport = GeminiEvents.post(new EntityTeleportEvent(player, new class_243(3.0, 64.0, 5.0)));
        assertFalse(teleport.isCanceled());
        assertEquals(70.0, teleport.getTarget().field_1351);
        assertEquals(3.0, teleport.getTarget().field_1352);
        assertTrue(GeminiEvents.post(new EntityTeleportEvent(player, new class_243(0.0, -70.0, 0.0))).isCanceled());
        assertTrue(GeminiEvents.post(new EntityTravelToDimensionEvent(player, nether)).isCanceled());
        // class_1937.field_25179 is not equal to the nether key, so travel there is not cancelled.
        assertFalse(GeminiEvents.post(new EntityTravelToDimensionEvent(player, class_1937.field_25179)).isCanceled());
        assertTrue(GeminiEvents.post(new EntityStruckByLightningEvent(player, bolt)).isCanceled());
        assertFalse(GeminiEvents.post(new EntityStruckByLightningEvent(player, new class_1538())).isCanceled());
    }

    @Test
    void drownListenersAddBubblesBeyondTheVanillaEight() throws Exception {
        // applied builds the instance with LivingDrownEventMixin, so the handler can be called
        // below by its name.
        class_1309 swimmer = applied(class_1309.class, LivingDrownEventMixin.class);
        swimmer.method_51502(level);
        // A one-element array lets the anonymous class count calls, because a captured local
        // cannot be reassigned.
        int[] bubbles = {0};
        // This level overrides method_8406 to count each particle call without spawning anything,
        // so the count shows how many calls the handler let through.
        class_1937 water = new class_1937() {
            @Override
            public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
                bubbles[0]++;
            }
        };
        on(LivingDrownEvent.class, e -> e.setBubbleCount(10));
        // method_5670 makes eight bubble calls a pass; the last one adds the two beyond them.
        for (int call = 0; call < 8; call++) {
            // Only the number of method_8406 calls on water is checked; the particle and the zero
            // offsets do not affect it.
            handler(swimmer, "gemini$drowningBubble", water, class_2398.field_11247, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0);
        }
        // Eight forwarded calls plus the two extra ones give 10; a handler that added extras on
        // every call would give more.
        assertEquals(10, bubbles[0]);
    }

    @Test
    void sweepListenersTurnTheSweepOnOrOff() throws Exception {
        // near and far are two separate instances, so the listener tells them apart by identity.
        class_1309 near = new class_1309() {
        };
        class_1309 far = new class_1309() {
        };
        on(SweepAttackEvent.class, e -> {
            // Sweeping is forced on for near and off for every other target, whatever the game
            // decided; a cancel happens only when the game did not sweep and the target is far.
            e.setSweeping(e.getTarget() == near);
            e.setCanceled(!e.isVanillaSweep() && e.getTarget() == far);
        });
        // SweepAttackEventMixin keeps the sweep only for an uncanceled event that is still sweeping.
        SweepAttackEvent forced = GeminiEvents.post(new SweepAttackEvent(player, near, false));
        // near with no vanilla sweep is not cancelled and is turned on by the listener, so the
        // mixin would sweep.
        assertTrue(!forced.isCanceled() && forced.isSweeping());
        SweepAttackEvent stopped = GeminiEvents.post(new SweepAttackEvent(player, far, true));
        // far with a vanilla sweep is not cancelled, but the listener turned sweeping off, so no
        // sweep happens.
        assertFalse(!stopped.isCanceled() && stopped.isSweeping());
        assertTrue(GeminiEvents.post(new SweepAttackEvent(player, far, false)).isCanceled());

        // The game's own sweep flag takes a sweep a listener turned on for an airborne attacker.
        Attacker airborne = applied(Attacker.class, PlayerAttackContextMixin.class, SweepAttackEventMixin.class);
        airborne.method_51502(level);
        airborne.onGround = false;
        // The setup handler posts the sweep event for near, whose listener turns sweeping on; the
        // apply handler then reads that choice back while being given the game's false.
        handler(airborne, "gemini$sweepAttackSetup", near, new CallbackInfo("method_7324", false));
        assertTrue((boolean) handler(airborne, "gemini$applySweep", false));
    }

    /** A player whose footing a test sets; the stand-in's entities always stand on the ground. */
    public static class Attacker extends class_3222 {
        /**
         * The field is public and mutable so a test can change footing between attacks; it starts
         * true.
         */
        public boolean onGround = true;

        public Attacker() {
        }

        @Override
        public boolean method_24828() {
            // The override returns the field, so method_24828 reports whatever the test last set.
            return this.onGround;
        }
    }

    @Test
    void criticalHitListenersDecideTheHitAndBlockTheSweep() throws Exception {
        Attacker attacker = applied(Attacker.class, PlayerAttackContextMixin.class, CriticalHitEventMixin.class, SweepAttackEventMixin.class);
        attacker.method_51502(level);
        // It moved less than it may, so a charged attack on the ground sweeps.
        attacker.field_6039 = 1.0F;
        class_1309 struck = new class_1309() {
        };
        class_1309 other = new class_1309() {
        };
        // Both lists record, in call order, what each event reported as the game's own choice, so
        // the checks below can see which events were posted and when.
        List<Boolean> vanilla = new ArrayList<>();
        List<Boolean> sweeps = new ArrayList<>();
        on(CriticalHitEvent.class, e -> {
            vanilla.add(e.isVanillaCritical());
            // Only for struck is the vanilla critical flipped; any other target keeps the current
            // value.
            e.setCriticalHit(e.getTarget() == struck ? !e.isVanillaCritical() : e.isCriticalHit());
        });
        on(SweepAttackEvent.class, e -> sweeps.add(e.isVanillaSweep()));

        // other with no game critical keeps false, and this grounded charged attack records a
        // vanilla sweep of true.
        assertFalse(attack(attacker, other, false));
        // For struck the listener flips false to true; the sweep event posted after it then
        // reports no vanilla sweep, which gives the false that comes second in sweeps.
        assertTrue(attack(attacker, struck, false), "a listener makes a critical hit");
        assertEquals(List.of(true, false), sweeps, "a critical hit that disables the sweep stops it");
        attacker.onGround = false;
        // The attacker is made airborne with field_6017 at 2 before the last attack, which changes
        // what the game reports as a critical.
        attacker.field_6017 = 2.0F;
        assertFalse(attack(attacker, struck, true), "a listener removes a vanilla critical hit");
        // The listener saw no vanilla critical in the first two attacks and one in the third,
        // which it then removed.
        assertEquals(List.of(false, false, true), vanilla);
        // The clear handler must drop the critical hit event held in the attack context, or the
        // next attack would read a stale one.
        assertNull(((GeminiAttackContext) attacker).gemini$getCriticalHitEvent(), "cleared when the attack returns");
    }

    /** Runs the attack mixins' handlers in method_7324's order; returns the critical flag the game then stores. */
    private static boolean attack(class_1657 attacker, class_1309 target, boolean gameCritical) throws Exception {
        // One CallbackInfo is shared by all the handlers, as a single method_7324 call would share
        // it.
        CallbackInfo callback = new CallbackInfo("method_7324", false);
        // The target is captured first, so both setup handlers below can see it when they post
        // their events.
        handler(attacker, "gemini$captureSweepTarget", target, callback);
        handler(attacker, "gemini$criticalHitSetup", target, callback);
        handler(attacker, "gemini$sweepAttackSetup", target, callback);
        // This is the only handler whose result matters: it gets the game's flag and returns the
        // one the listeners left.
        boolean critical = (boolean) handler(attacker, "gemini$applyCriticalHit", gameCritical);
        // The clear handlers run last, so no event or sweep context from this attack is left for
        // the next one.
        handler(attacker, "gemini$clearCriticalHit", target, callback);
        handler(attacker, "gemini$clearSweepContext", target, callback);
        return critical;
    }

    @Test
    void enchantingListenersChangeAnvilEnchantingLevelsAndGrindstone() throws Exception {
        // left and renamed are identity markers for the listeners and for assertSame.
        class_1799 left = stack();
        class_1799 renamed = stack();
        on(AnvilUpdateEvent.class, e -> {
            if ("gemini".equals(e.getName())) {
                e.setOutput(renamed);
                // With the name "gemini", the output is replaced and the cost lowered by 10; the
                // starting cost of 5 would give -5, but the assertion expects 0.
                e.setCost(e.getCost() - 10);
            } else {
                // For any other name, the update is cancelled only when the name is null, and the
                // cost is set to 7 either way.
                e.setCanceled(e.getName() == null);
                e.setCost(7);
            }
        });
        // The break chance becomes 0 for the marked left stack and 1 for any other, so the 0.12
        // passed below comes back as 0.
        on(AnvilRepairEvent.class, e -> e.setBreakChance(e.getLeft() == left ? 0.0F : 1.0F));
        // An enchant is cancelled when its cost exceeds the player's method_6032 value; the two
        // checks below expect that value to be at least 3 and below 30.
        on(PlayerEnchantItemEvent.class, e -> e.setCanceled(e.getCost() > e.getPlayer().method_6032()));
        AnvilUpdateEvent update = GeminiEvents.post(new AnvilUpdateEvent(left, stack(), "gemini", class_1799.field_8037, 5));
        assertSame(renamed, update.getOutput());
        assertEquals(0, update.getCost());
        AnvilUpdateEvent unnamed = GeminiEvents.post(new AnvilUpdateEvent(left, stack(), null, stack(), 3));
        assertTrue(unnamed.isCanceled());
        assertEquals(7, unnamed.getCost());
        assertEquals(0.0F, GeminiEvents.post(new AnvilRepairEvent(player, left, stack(), stack(), 0.12F)).getBreakChance());
        assertTrue(GeminiEvents.post(new PlayerEnchantItemEvent(player, stack(), 30)).isCanceled());
        assertFalse(GeminiEvents.post(new PlayerEnchantItemEvent(player, stack(), 3)).isCanceled());

        // The enchantment level mixin's own handler (static): listeners edit the map built from Map.of.
        class_6880<class_1887> sharpness = class_6880.method_40223(new class_1887() {
        });
        // Each anonymous class_1887 is wrapped as its own holder, so the listener can find it in
        // the levels map by identity.
        class_6880<class_1887> unbreaking = class_6880.method_40223(new class_1887() {
        });
        class_1799 blessed = stack();
        on(GetEnchantmentLevelEvent.class, e -> {
            // A sharpness level already in the map is raised by 2 and unbreaking is removed, and
            // every stack except blessed is cancelled.
            e.getLevels().computeIfPresent(sharpness, (enchantment, level) -> level + 2);
            e.getLevels().remove(unbreaking);
            e.setCanceled(e.getStack() != blessed);
        });
        // The handler is static, so it is looked up with its exact parameter types and later
        // invoked with a null receiver.
        Method handler = GetEnchantmentLevelEventMixin.class.getDeclaredMethod("gemini$getEnchantmentLevel",
                class_6880.class, class_1799.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // The computed 3 plus the listener's 2 gives 5.
        assertEquals(5, level(handler, sharpness, blessed, 3));
        // unbreaking was removed from the map, so its level comes back as 0 instead of the
        // computed 3.
        assertEquals(0, level(handler, unbreaking, blessed, 3));
        // Any stack other than blessed is cancelled, and the expected level is 0 rather than the
        // computed 3.
        assertEquals(0, level(handler, sharpness, stack(), 3));

        class_1799 top = stack();
        class_1799 polished = stack();
        on(GrindstoneEvent.OnPlaceItem.class, e -> {
            // Placing is cancelled when the marker top sits in the bottom slot; with top in the
            // top slot, the output and xp are replaced.
            e.setCanceled(e.getBottomItem() == top);
            if (e.getTopItem() == top) {
                e.setOutput(polished);
                e.setXp(12);
            }
        });
        // A take keeps the bottom input as it is; the new top item is left at whatever the event
        // starts with.
        on(GrindstoneEvent.OnTakeItem.class, e -> e.setNewBottomItem(e.getBottomItem()));
        GrindstoneEvent.OnPlaceItem place = GeminiEvents.post(new GrindstoneEvent.OnPlaceItem(top, stack(), -1));
        assertSame(polished, place.getOutput());
        assertEquals(12, place.getXp());
        // Neither input is the marker, so the output keeps its empty default and the xp stays at
        // the -1 passed in.
        GrindstoneEvent.OnPlaceItem untouched = GeminiEvents.post(new GrindstoneEvent.OnPlaceItem(stack(), stack(), -1));
        assertTrue(untouched.getOutput().method_7960());
        assertEquals(-1, untouched.getXp());
        assertTrue(GeminiEvents.post(new GrindstoneEvent.OnPlaceItem(stack(), top, 4)).isCanceled());
        // GrindstoneEventMixin keeps the override for a take, but new inputs start without it.
        class_3803 grindstone = applied(class_3803.class, GrindstoneEventMixin.class);
        // The array is shared with the inventory view, so assigning inputs[0] later changes what
        // the grindstone sees in that slot.
        class_1799[] inputs = {top, stack()};
        set(grindstone, "field_16772", inventory(inputs));
        set(grindstone, "field_16773", inventory(stack()));
        // With top in the first slot, the listener's xp of 12 is what the grindstone keeps.
        handler(grindstone, "gemini$grindstoneResult", new CallbackInfo("method_16695", false));
        assertEquals(12, ((GeminiGrindstoneAccess) grindstone).gemini$getExperience());
        // A fresh first input makes the next run see no marker, and the xp goes back to -1, so an
        // override does not carry over to new inputs.
        inputs[0] = stack();
        handler(grindstone, "gemini$grindstoneResult", new CallbackInfo("method_16695", false));
        assertEquals(-1, ((GeminiGrindstoneAccess) grindstone).gemini$getExperience());
        class_1799 bottom = stack();
        // The take event gets a function that is called with the fixture level and
        // class_2338.field_10980, plus an xp of 9 that no listener changes.
        GrindstoneEvent.OnTakeItem take = GeminiEvents.post(new GrindstoneEvent.OnTakeItem(function -> function.accept(level, class_2338.field_10980),
                player, top, bottom, 9));
        // GrindstoneTakeItemEventMixin writes these into the two input slots: the top one is emptied.
        assertTrue(take.getNewTopItem().method_7960());
        assertSame(bottom, take.getNewBottomItem());
        assertEquals(9, take.getXp());
    }

    /**
     * This wraps the given array as a class_1263: reads and writes go straight to the array, its
     * size is the array length, and method_5431 does nothing.
     */
    static class_1263 inventory(class_1799... stacks) {
        return new class_1263() {
            public int method_5439() {
                return stacks.length;
            }

            public class_1799 method_5438(int slot) {
                return stacks[slot];
            }

            public void method_5447(int slot, class_1799 stack) {
                stacks[slot] = stack;
            }

            public void method_5431() {
            }
        };
    }

    static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField only looks at the runtime class itself, so a field declared on a
        // superclass throws NoSuchFieldException.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static int level(Method handler, class_6880<class_1887> enchantment, class_1799 stack, int computed) throws Exception {
        // The callback is cancellable and starts with the computed level as its return value, so
        // the level read back is whatever the handler left there.
        CallbackInfoReturnable<Integer> callback = new CallbackInfoReturnable<>("method_8225", true, computed);
        handler.invoke(null, enchantment, stack, callback);
        return callback.getReturnValue();
    }
}

/*
 * Plays the part of the game code for explosion, projectile, arrow and pack finder events by
 * posting them straight through GeminiEvents.post. The test runs in three steps: vetoAll cancels
 * every cancelable event posted, unsubscribe drops that listener, and then listeners scale
 * explosion knockback and add repository sources per pack type while the test applies what the
 * posted events hand back. EventFixture supplies the player, the stacks and the subscription
 * cleanup.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.entity.ProjectileImpactEvent;
import dev.ixdelix.gemini.event.explosion.ExplosionKnockbackEvent;
import dev.ixdelix.gemini.event.explosion.ExplosionStartEvent;
import dev.ixdelix.gemini.event.projectile.ArrowLooseEvent;
import dev.ixdelix.gemini.event.projectile.ArrowNockEvent;
import dev.ixdelix.gemini.event.resource.AddPackFindersEvent;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3264;
import net.minecraft.class_3285;
import net.minecraft.class_3965;
import org.junit.jupiter.api.Test;

/** Issue 6, family 6: explosions, projectiles and pack finders. */
class ExplosionProjectileEventsTest extends EventFixture {
    @Test
    void listenersVetoShotsAndBlastsScaleKnockbackAndAddPackSources() {
        // Anonymous subclasses give a blast and a target without any other setup; the same blast
        // is reused for the knockback event.
        class_1927 blast = new class_1927() {};
        class_1297 target = new class_1297() {};
        vetoAll();
        List<GeminiEvent> vetoed = List.of(
                GeminiEvents.post(new ExplosionStartEvent(blast)),
                GeminiEvents.post(new ProjectileImpactEvent(new class_1676() {}, new class_3965(new class_243(0, 0, 0), class_2350.field_11036, class_2338.field_10980, false))),
                GeminiEvents.post(new ArrowNockEvent(player, stack(), class_1268.field_5808, true)),
                GeminiEvents.post(new ArrowLooseEvent(player, stack(), 20)));
        // post returns the event it was given, so the list holds the events themselves and their
        // canceled flags can be read after posting.
        assertTrue(vetoed.stream().allMatch(GeminiEvent::isCanceled));
        // Called by hand so the veto listener is gone before the next posts; the @AfterEach call
        // later clears the listeners added below.
        unsubscribe();

        // The knockback is what the explosion adds to the velocity; listeners halve it.
        on(ExplosionKnockbackEvent.class, e -> e.setKnockback(new class_243(e.getKnockback().field_1352 / 2, 0, 0)));
        target.method_18799(new class_243(1, 0, 0));
        // Worked example: velocity x is 1, so the knockback is 5 minus 1, that is 4; the listener
        // halves it to 2 and sets y and z to 0, giving a final x velocity of 1 plus 2, which is 3.
        class_243 knockback = new class_243(5, 0, 0).method_1020(target.method_18798());
        ExplosionKnockbackEvent pushed = GeminiEvents.post(new ExplosionKnockbackEvent(blast, target, knockback));
        target.method_18799(target.method_18798().method_1019(pushed.getKnockback()));
        assertEquals(3.0, target.method_18798().field_1352);

        class_3285 everywhere = new class_3285() {};
        class_3285 server = new class_3285() {};
        on(AddPackFindersEvent.class, e -> {
            e.addRepositorySource(everywhere);
            if (e.getType() == class_3264.field_14190) {
                e.addRepositorySource(server);
            }
        });
        class_3285 vanilla = new class_3285() {};
        // The LinkedHashSet starts with the vanilla source and keeps insertion order while
        // dropping duplicates, so everywhere, added by every post, appears once, and server
        // appears only from the field_14190 post; within any one post everywhere is added before
        // server, so the order holds whichever order values() returns.
        Set<class_3285> sources = new LinkedHashSet<>(List.of(vanilla));
        for (class_3264 type : class_3264.values()) {
            sources.addAll(GeminiEvents.post(new AddPackFindersEvent(type)).getSources());
        }
        assertEquals(List.of(vanilla, everywhere, server), List.copyOf(sources));
    }
}

/*
 * Drives the event core end to end against one launched game: start boots it once for the class,
 * and each test subscribes through GeminiEvents.listen, triggers a game tick, console command or
 * Fabric callback, then unregisters in a finally block or straight after the trigger so no
 * listener leaks into the next test. The Fabric callbacks are invoked directly through their
 * invoker, so each test checks only how the bridge turns that callback into a Gemini event and how
 * the listener's changes come back as the callback's return value. The tests share only the static
 * server and EventTestMod.STAGES, which the entrypoint filled during start.
 */
package dev.ixdelix.gemini.event;

import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.event.entity.player.PlayerInteractEntityEvent;
import dev.ixdelix.gemini.event.entity.player.PlayerTickEvent;
import dev.ixdelix.gemini.event.level.LevelTickEvent;
import dev.ixdelix.gemini.event.resource.AddReloadListenerEvent;
import dev.ixdelix.gemini.event.resource.GeminiServerReloadBridge;
import dev.ixdelix.gemini.event.resource.LootTableLoadEvent;
import dev.ixdelix.gemini.event.server.PlayerLoggedInEvent;
import dev.ixdelix.gemini.event.server.ServerLifecycleEvent;
import dev.ixdelix.gemini.event.server.ServerTickEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The event core's jobs, from the client start through the Fabric callbacks the bridge listens to. */
class EventJobsTest {
    /**
     * Set once in start; the tick test compares listeners' getServer against it by identity, and
     * the callback tests take their level from it through method_30002.
     */
    static MinecraftServer server;

    @BeforeAll
    static void start() {
        // Launcher.start returns the server after the entrypoints have run, so EventTestMod is
        // already subscribed and STAGES already holds the startup stages when the first test reads
        // them.
        server = Launcher.start(EnvType.CLIENT);
    }

    @Test
    void startRanEntrypointsAndTicksReachListeners() {
        // The test mod's entrypoint subscribed before the server started.
        assertEquals(List.of(ServerLifecycleEvent.Stage.STARTING, ServerLifecycleEvent.Stage.STARTED), EventTestMod.STAGES.subList(0, 2));
        // Each tick listener appends one string, so a single list comparison checks both the order
        // of phases and, through the appended boolean, that the server handed to listeners is this
        // server.
        List<String> seen = new ArrayList<>();
        // A fresh player object compared by identity in the PlayerTickEvent listener, so ticks
        // posted for any other player in the list are ignored.
        class_3222 player = new class_3222();
        List<Subscription> subs = List.of(
                GeminiEvents.listen(ServerTickEvent.class, e -> seen.add("server " + e.getPhase() + (e.getServer() == server))),
                GeminiEvents.listen(LevelTickEvent.class, e -> seen.add("level " + e.getPhase())),
                GeminiEvents.listen(PlayerTickEvent.class, e -> {
                    if (e.getPlayer() == player) {
                        seen.add("player " + e.getPhase());
                    }
                }));
        // The tick only posts PlayerTickEvent for players in this list; the finally block removes
        // it again together with the subscriptions, even if the tick throws, so later tests never
        // tick it.
        server.method_3760().method_14571().add(player);
        try {
            Launcher.tick();
        } finally {
            server.method_3760().method_14571().remove(player);
            subs.forEach(Subscription::unregister);
        }
        // Server phases enclose the player phases, which enclose the level phases: PRE of the
        // outer runs before PRE of the inner, and POST in reverse order.
        assertEquals(List.of("server PREtrue", "player PRE", "level PRE", "level POST", "player POST", "server POSTtrue"), seen);
    }

    @Test
    void commandRegisteredThroughEventRunsAtTheConsole() {
        // Launcher.run executes the line as a console command and returns its output lines; the
        // only line is the feedback from the handler that EventTestMod added during
        // RegisterCommandsEvent.
        assertEquals(List.of("pong"), Launcher.run("/gemini_event_ping"));
    }

    @Test
    void playerJoiningPostsLoggedIn() {
        class_3222 player = new class_3222();
        List<Object> seen = new ArrayList<>();
        Subscription sub = GeminiEvents.listen(PlayerLoggedInEvent.class, e -> seen.add(e.getPlayer()));
        // Fires the Fabric JOIN callback as the game would for a ready connection, with null for
        // the packet sender; the bridge must post exactly one PlayerLoggedInEvent carrying this
        // same player.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        sub.unregister();
        assertEquals(List.of(player), seen);
    }

    @Test
    void cancelledInteractionVetoesEntityUse() {
        class_3222 player = new class_3222();
        // An anonymous subclass gives an entity that is distinct from every other by identity,
        // which the listener relies on.
        class_1297 guarded = new class_1297() { };
        // The listener cancels only when both the target is guarded and the hand is field_5808, so
        // the three calls below check the veto and one near miss for each condition.
        Subscription sub = GeminiEvents.listen(PlayerInteractEntityEvent.class,
                e -> e.setCanceled(e.getTarget() == guarded && e.getHand() == class_1268.field_5808));
        try {
            UseEntityCallback callback = UseEntityCallback.EVENT.invoker();
            // A canceled event makes the callback return field_5814; changing only the hand to
            // field_5810, or only the target to another player, leaves the result at field_5811.
            assertEquals(class_1269.field_5814, callback.interact(player, server.method_30002(), class_1268.field_5808, guarded, null));
            assertEquals(class_1269.field_5811, callback.interact(player, server.method_30002(), class_1268.field_5810, guarded, null));
            assertEquals(class_1269.field_5811, callback.interact(player, server.method_30002(), class_1268.field_5808, new class_3222(), null));
        } finally {
            sub.unregister();
        }
    }

    @Test
    void lootTableReplacedThroughLoadEvent() {
        // The key is built from the registry name loot_table and the id
        // gemini_event_test:chests/replaced; the listener compares keys with equals, so the
        // separately built key below with another path does not match.
        class_5321<class_52> key = class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("loot_table")),
                class_2960.method_60655("gemini_event_test", "chests/replaced"));
        class_52 replacement = new class_52();
        // One entry per post in posting order: the VANILLA source must report built in and the
        // DATA_PACK source must not, checked after the subscription is dropped.
        List<Boolean> builtIn = new ArrayList<>();
        Subscription sub = GeminiEvents.listen(LootTableLoadEvent.class, e -> {
            builtIn.add(e.isBuiltIn());
            if (e.getKey().equals(key)) {
                e.setTable(replacement);
            }
        });
        try {
            // A listener that sets a table makes REPLACE return that exact object rather than the
            // table passed in.
            assertSame(replacement, LootTableEvents.REPLACE.invoker().replaceLootTable(key, new class_52(), LootTableSource.VANILLA, null));
            class_5321<class_52> other = class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("loot_table")),
                    class_2960.method_60655("gemini_event_test", "chests/kept"));
            // With no table set by any listener the callback returns null instead of echoing the
            // table it was given.
            assertNull(LootTableEvents.REPLACE.invoker().replaceLootTable(other, new class_52(), LootTableSource.DATA_PACK, null));
        } finally {
            sub.unregister();
        }
        assertEquals(List.of(true, false), builtIn);
    }

    @Test
    void serverReloadRunsListenersAddedThroughEvent() {
        List<String> ran = new ArrayList<>();
        // A reload listener that records whatever value passes through the sync barrier, so a
        // single entry in ran proves the bridge both collected it from AddReloadListenerEvent and
        // ran it once.
        IdentifiableResourceReloadListener listener = new IdentifiableResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return class_2960.method_60655("gemini_event_test", "reload");
            }

            @Override
            public CompletableFuture<Void> method_25931(class_3302.class_4045 sync, class_3300 manager, class_3695 prepare,
                    class_3695 apply, Executor prepareExecutor, Executor applyExecutor) {
                // The listener hands "prepared" to the barrier method_18352 and adds what the
                // barrier's future yields, so nothing is recorded until the barrier completes.
                return sync.method_18352("prepared").thenAccept(ran::add);
            }
        };
        Subscription sub = GeminiEvents.listen(AddReloadListenerEvent.class, e -> e.addListener(listener));
        // This barrier completes at once with its argument, so the whole reload finishes without
        // waiting on other listeners.
        class_3302.class_4045 barrier = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T prepared) {
                return CompletableFuture.completedFuture(prepared);
            }
        };
        try {
            // Runnable::run for both executors keeps every stage on the test thread, join waits
            // for the combined future, and the null manager and profilers are never touched by the
            // listener above.
            new GeminiServerReloadBridge().method_25931(barrier, null, null, null, Runnable::run, Runnable::run).join();
        } finally {
            sub.unregister();
        }
        assertEquals(List.of("prepared"), ran);
    }
}

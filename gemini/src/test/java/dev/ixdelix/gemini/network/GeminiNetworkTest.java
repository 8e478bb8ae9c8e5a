/*
 * Drives the test mod's networking through a launched client and server: channel and message-type
 * registration, the handshake state after join, messages in both directions, and ordered bundles.
 * Each test starts after one tick with the SERVER and CLIENT lists emptied, so assertions see only
 * that test's messages. Serverbound sends are checked straight away, while clientbound ones show
 * up only after Launcher.tick.
 */
package dev.ixdelix.gemini.network;

import static dev.ixdelix.gemini.network.NetworkTestMod.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.network.client.GeminiNetworkClient;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-4 from the start: the test mod's channels, the handshake on join, messages both ways, bundles. */
class GeminiNetworkTest {
    @BeforeAll
    static void start() {
        // Launches once for the whole class; every test shares the same server, client and joined
        // player.
        Launcher.start(EnvType.CLIENT);
    }

    @BeforeEach
    void clear() {
        // Ticking first delivers anything left over from the previous test before the lists are
        // cleared.
        Launcher.tick();
        SERVER.clear();
        CLIENT.clear();
    }

    @Test
    void modRegistersChannelsAndMessageTypes() {
        assertSame(main, GeminiNetwork.channel(MAIN_ID));
        assertTrue(main.isRequired());
        assertFalse(extra.isRequired());
        assertTrue(main.isServerbound(Ping.class));
        assertFalse(main.isClientbound(Ping.class));
        assertTrue(main.isClientbound(Pong.class));
        // A record type's payload id is the channel path plus the lower-case class name, net/ping;
        // a named type uses its given name, net_extra/note.
        assertEquals("gemini_testmod:net/ping", main.payloadType(Ping.class).comp_2242().toString());
        assertEquals("gemini_testmod:net_extra/note", extra.payloadType(String.class).comp_2242().toString());
        // The join's hello locked the registrations: no new channel, no new message type.
        assertThrows(IllegalStateException.class, () -> GeminiNetwork.channel(class_2960.method_60655("gemini_testmod", "late")));
        // The same lock refuses new message types on an existing channel.
        assertThrows(IllegalStateException.class, () -> extra.registerClientbound("late", Long.class, NetworkCodecs.VAR_LONG, late -> { }));
    }

    @Test
    void joinNegotiatesTheChannels() {
        assertTrue(GeminiNetworkClient.isHandshakeComplete());
        assertTrue(GeminiNetworkClient.isHandshakeAccepted());
        assertTrue(GeminiNetwork.clientServerChannels().containsAll(Set.of(MAIN_ID, EXTRA_ID)));
        assertTrue(GeminiNetworkClient.canSendToServer(main, Ping.class));
        assertTrue(main.canSendTo(Launcher.player(), Pong.class));
    }

    @Test
    void messagesReachTheirHandlers() {
        class_3222 player = Launcher.player();
        class_3218 level = player.method_51469();
        main.sendToServer(new Ping("hi", List.of(1, 300)));
        extra.sendToServer(7);
        // The server handlers have already run when the sends return, with the sending player
        // attached to each.
        assertEquals(List.of(new Received(new Ping("hi", List.of(1, 300)), player), new Received(7, player)), SERVER);

        // The player stands at (100, 64, 100), exactly 10 blocks from the near point, so radius 10
        // reaches it and 9.5 does not.
        player.method_5814(100, 64, 100);
        class_3222 other = new class_3222();
        other.method_51502(level);
        main.sendTo(player, new Pong("to", Optional.of(MAIN_ID)));
        extra.sendToAll(Launcher.server(), "all");
        main.sendToNear(level, new class_243(100, 64, 110), 10, pong("near"));
        main.sendToNear(level, new class_243(100, 64, 110), 9.5, pong("too far"));
        main.sendToTracking(other, pong("tracking other"));
        main.sendToTracking(player, pong("tracking self"));
        main.sendToTrackingAndSelf(player, pong("and self"));
        // Clientbound messages wait for the next tick.
        assertEquals(List.of(), CLIENT);
        Launcher.tick();
        // The order follows the send order; too far is missing, and tracking self is missing
        // because sendToTracking leaves out the tracked player itself.
        assertEquals(List.of(new Pong("to", Optional.of(MAIN_ID)), "all", pong("near"), pong("tracking other"), pong("and self")), CLIENT);
    }

    @Test
    void bundlesArriveInOrder() {
        class_3222 player = Launcher.player();
        main.sendBundle(player, List.of(pong("1"), pong("2"), pong("3")));
        Launcher.tick();
        // The entries of one bundle reach the client in the order they were listed.
        assertEquals(List.of(pong("1"), pong("2"), pong("3")), CLIENT);
        // A failing entry is logged and the rest still run.
        main.sendBundleToServer(List.of(new Ping("a", List.of()), new Ping("fail", List.of()), new Ping("b", List.of())));
        // The fail entry throws in its handler, yet a and b on either side of it are still
        // handled.
        assertEquals(List.of(new Received(new Ping("a", List.of()), player), new Received(new Ping("b", List.of()), player)), SERVER);
    }
}

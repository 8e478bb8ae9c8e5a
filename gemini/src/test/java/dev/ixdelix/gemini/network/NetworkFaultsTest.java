/*
 * Forges handshake payloads in both directions and checks the disconnect reason each side gives,
 * then checks that large bundles split and keep their order and that a player without a negotiated
 * channel is skipped. disconnectReason runs one forged step, checks that the connection is gone on
 * both sides, joins again and returns the reason. The rejoin gives the next test a live, accepted
 * connection. The SERVER and CLIENT lists are emptied after a tick before each test.
 */
package dev.ixdelix.gemini.network;

import static dev.ixdelix.gemini.network.NetworkTestMod.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ixdelix.gemini.network.client.GeminiNetworkClient;
import dev.ixdelix.gemini.network.internal.NetworkBundle;
import dev.ixdelix.gemini.network.internal.NetworkHandshake;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5455;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Handshake mismatches disconnect with the mismatch text, large bundles split in order, players without the channel are skipped. */
class NetworkFaultsTest {
    @BeforeAll
    static void start() {
        Launcher.start(EnvType.CLIENT);
    }

    @BeforeEach
    void clear() {
        // Flushes leftover deliveries before the lists are emptied.
        Launcher.tick();
        SERVER.clear();
        CLIENT.clear();
    }

    @Test
    void serverDisconnectsAClientWhoseHelloDoesNotMatch() {
        // A hello at protocol 2 offering only the extra channel lacks the required net channel, so
        // the server disconnects the client.
        assertEquals("Gemini network mismatch: client is missing gemini_testmod:net",
                disconnectReason(() -> ClientPlayNetworking.send(new NetworkHandshake.HelloPayload(
                        new NetworkHandshake.ClientHello(2, List.of(EXTRA_ID), List.of())))));
        // Naming absent in the hello's last list makes the server report that it is missing that
        // channel.
        assertEquals("Gemini network mismatch: server is missing gemini_testmod:absent",
                disconnectReason(() -> ClientPlayNetworking.send(new NetworkHandshake.HelloPayload(new NetworkHandshake.ClientHello(
                        2, List.of(MAIN_ID, EXTRA_ID), List.of(MAIN_ID, channelId("absent")))))));
        // Protocol 1 against the server's 2 fails before channels are compared, and the reason
        // nests the protocol text after the common prefix.
        assertEquals("Gemini network mismatch: Gemini network protocol mismatch: client=1, server=2",
                disconnectReason(() -> ClientPlayNetworking.send(new NetworkHandshake.HelloPayload(
                        new NetworkHandshake.ClientHello(1, List.of(MAIN_ID, EXTRA_ID), List.of())))));
    }

    @Test
    void clientDisconnectsWhenTheServerAnswerDoesNotMatch() {
        // The client demands the required net channel in the server's answer and disconnects when
        // only the extra channel is offered.
        assertEquals("Gemini network mismatch: Server is missing required Gemini channels: gemini_testmod:net",
                disconnectReason(() -> ServerPlayNetworking.send(Launcher.player(), new NetworkHandshake.ResponsePayload(
                        new NetworkHandshake.ServerHello(2, true, List.of(EXTRA_ID), "")))));
        // With the accepted flag false, the client disconnects with a rejection even though both
        // channels are listed.
        assertEquals("Gemini network mismatch: Gemini network negotiation was rejected",
                disconnectReason(() -> ServerPlayNetworking.send(Launcher.player(), new NetworkHandshake.ResponsePayload(
                        new NetworkHandshake.ServerHello(2, false, List.of(MAIN_ID, EXTRA_ID), " ")))));
    }

    /** Runs the forged handshake step, checks the connection closed on both sides, joins again and returns the reason. */
    private static String disconnectReason(Runnable step) {
        class_3222 player = Launcher.player();
        // The connection is captured first because the rejoin replaces it, and the reason is read
        // from this old one at the end.
        class_2535 connection = player.field_13987.connection();
        step.run();
        Launcher.tick();
        assertFalse(connection.method_10758());
        // The player must also leave the server's player list, and the channel must refuse it.
        assertFalse(Launcher.server().method_3760().method_14571().contains(player));
        assertFalse(main.canSendTo(player, Pong.class));
        assertFalse(GeminiNetworkClient.isHandshakeComplete());
        // With the client handshake reset, sending to the server throws instead of being dropped.
        assertThrows(IllegalStateException.class, () -> main.sendToServer(new Ping("late", List.of())));
        Launcher.join();
        Launcher.tick();
        // The fresh join must finish its handshake, so the next test starts from an accepted
        // state.
        assertTrue(GeminiNetworkClient.isHandshakeAccepted());
        return connection.method_10748().getString();
    }

    private static class_2960 channelId(String path) {
        return class_2960.method_60655("gemini_testmod", path);
    }

    @Test
    void largeBundlesSplitAndKeepTheirOrder() {
        List<Object> messages = new ArrayList<>();
        for (int i = 0; i < 300; i++) {
            messages.add(pong("m" + i));
        }
        for (int i = 0; i < 3; i++) {
            // Three 400,000-byte blobs follow the 300 small pongs.
            messages.add(new Blob(i, new byte[400_000]));
        }
        List<NetworkBundle> bundles = NetworkBundle.partition(main.encodeEntries(messages, class_5455.field_40585, NetworkChannel.Direction.CLIENTBOUND));
        // The first bundle holds 256 entries; the second holds the other 44 pongs and two blobs,
        // 46 entries; the third blob no longer fits and forms a bundle of its own.
        assertEquals(List.of(256, 46, 1), bundles.stream().map(bundle -> bundle.entries().size()).toList());
        main.sendBundle(Launcher.player(), messages);
        Launcher.tick();
        assertEquals(messages.size(), CLIENT.size());
        assertEquals(messages.subList(0, 300), CLIENT.subList(0, 300));
        // Blobs are compared by index because a record's equals compares byte arrays by identity.
        assertEquals(List.of(0, 1, 2), CLIENT.subList(300, 303).stream().map(blob -> ((Blob) blob).index()).toList());
    }

    @Test
    void playersWithoutTheNegotiatedChannelAreSkipped() {
        class_3222 stranger = new class_3222();
        // The stranger stands in the same level as the joined player.
        stranger.method_51502(Launcher.player().method_51469());
        // Connected, so the networking layer could reach it, but it never sent a hello.
        new class_3244(Launcher.server(), new class_2535(), stranger);
        // Adding it to the player list puts it in the path of every broadcast.
        Launcher.server().method_3760().method_14571().add(stranger);
        try {
            // Without a hello, no channel is negotiated for the stranger.
            assertFalse(main.canSendTo(stranger, Pong.class));
            main.sendTo(stranger, pong("stranger"));
            main.sendToAll(Launcher.server(), pong("all"));
            main.sendBundleToAll(Launcher.server(), List.of(pong("bundle")));
            Launcher.tick();
            // Sends to the stranger are dropped without an exception, and both broadcasts still
            // reach the joined player.
            assertEquals(List.of(pong("all"), pong("bundle")), CLIENT);
        } finally {
            // Removing the stranger keeps it out of the broadcasts of later tests.
            Launcher.server().method_3760().method_14571().remove(stranger);
        }
    }
}

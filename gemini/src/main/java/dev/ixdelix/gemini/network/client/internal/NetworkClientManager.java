/*
 * Connects the Gemini network to the client play networking of the Fabric API. init gives
 * NetworkManager a send function, a transport check and a registry-access supplier. It then
 * registers a receiver for each client registration of every channel in NetworkManager's list,
 * plus receivers for the handshake response and for bundles. On join it clears the handshake
 * state, locks registrations and sends a hello listing all channel ids and the required ones;
 * disconnect clears the handshake state again. A rejected response is logged and closes the
 * connection with the negotiation message.
 */
package dev.ixdelix.gemini.network.client.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.network.NetworkChannel;
import dev.ixdelix.gemini.network.internal.NetworkBundle;
import dev.ixdelix.gemini.network.internal.NetworkHandshake;
import dev.ixdelix.gemini.network.internal.NetworkManager;

import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5455;
import net.minecraft.class_634;

public final class NetworkClientManager {
    private NetworkClientManager() {
    }

    public static void init() {
        NetworkManager.setClientSender(ClientPlayNetworking::send);
        NetworkManager.setClientTransportCheck(ClientPlayNetworking::canSend);
        // Falls back to the empty registry access while no world is loaded
        NetworkManager.setClientRegistryAccess(() -> class_310.method_1551().field_1687 == null
                ? class_5455.field_40585
                : class_310.method_1551().field_1687.method_30349());

        // Receivers are built from the channel list as it stands at the moment init runs.
        for (NetworkChannel channel : NetworkManager.channels()) {
            for (NetworkChannel.ClientRegistration<?> registration : channel.clientRegistrations()) {
                registerUnchecked(registration);
            }
        }

        // An accepted negotiation needs nothing more here; on rejection the close is scheduled
        // through client.execute, and the null check covers a connection that is already gone by
        // the time that task runs.
        ClientPlayNetworking.registerGlobalReceiver(NetworkHandshake.ResponsePayload.TYPE, (payload, context) -> {
            NetworkHandshake.Negotiation negotiation = NetworkManager.applyClientHandshake(payload.data());
            if (negotiation.accepted()) {
                return;
            }

            Gemini.LOGGER.error("Gemini network negotiation failed: {}", negotiation.message());
            class_310 client = context.client();
            client.execute(() -> {
                class_634 connection = client.method_1562();
                if (connection != null) {
                    connection.method_48296().method_10747(class_2561.method_43470("Gemini network mismatch: " + negotiation.message()));
                }
            });
        });
        ClientPlayNetworking.registerGlobalReceiver(NetworkBundle.TYPE, (payload, context) -> NetworkManager.dispatchClientBundle(payload));

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            // Both id lists are built from one snapshot, so the required ids are always a subset
            // of the advertised ids.
            List<NetworkChannel> channels = List.copyOf(NetworkManager.channels());
            List<class_2960> channelIds = channels.stream().map(NetworkChannel::id).toList();
            List<class_2960> requiredChannels = channels.stream()
                    .filter(NetworkChannel::isRequired)
                    .map(NetworkChannel::id)
                    .toList();
            // Handshake state left over from an earlier connection is cleared before the new hello
            // goes out.
            NetworkManager.resetClientHandshake();
            NetworkManager.lockRegistrations();
            ClientPlayNetworking.send(new NetworkHandshake.HelloPayload(new NetworkHandshake.ClientHello(
                    NetworkHandshake.PROTOCOL_VERSION,
                    channelIds,
                    requiredChannels
            )));
        });
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> NetworkManager.resetClientHandshake());
    }

    /**
     * All three checks must pass, and they short-circuit in order, so payloadType is only looked
     * up once the manager allows the channel and the class is declared serverbound.
     */
    public static boolean canSendToServer(NetworkChannel channel, Class<?> messageClass) {
        return NetworkManager.canSendToServer(channel)
                && channel.isServerbound(messageClass)
                && ClientPlayNetworking.canSend(channel.payloadType(messageClass));
    }

    // The registration's message type is erased here, so the handler is invoked through an unchecked cast
    private static void registerUnchecked(NetworkChannel.ClientRegistration<?> registration) {
        // A RuntimeException from a handler is caught and logged with
        // registration.payloadType().comp_2242(), so it does not escape the receiver; other
        // throwables are not caught.
        ClientPlayNetworking.registerGlobalReceiver(registration.payloadType(), (payload, context) -> {
            try {
                ((Consumer<Object>) registration.handler()).accept(payload.message());
            } catch (RuntimeException exception) {
                Gemini.LOGGER.error(
                        "Network handler failed for clientbound message {}",
                        registration.payloadType().comp_2242(),
                        exception
                );
            }
        });
    }
}

/*
 * Public entry point to client-side networking; each method forwards to an internal helper, with
 * init wiring up the client receivers, canSendToServer checking a single message class and the two
 * handshake queries reading state held by GeminiNetwork.
 */
package dev.ixdelix.gemini.network.client;

import dev.ixdelix.gemini.network.GeminiNetwork;
import dev.ixdelix.gemini.network.NetworkChannel;
import dev.ixdelix.gemini.network.client.internal.NetworkClientManager;

public final class GeminiNetworkClient {
    private GeminiNetworkClient() {
    }

    public static void init() {
        NetworkClientManager.init();
    }

    public static boolean canSendToServer(NetworkChannel channel, Class<?> messageClass) {
        return NetworkClientManager.canSendToServer(channel, messageClass);
    }

    public static boolean isHandshakeComplete() {
        return GeminiNetwork.isClientHandshakeComplete();
    }

    public static boolean isHandshakeAccepted() {
        return GeminiNetwork.isClientHandshakeAccepted();
    }
}

/*
 * Public face of the network: init registers the handshake and bundle payloads, channel hands out
 * the channels that take part in the handshake, and the client's handshake result can be read.
 */
package dev.ixdelix.gemini.network;

import dev.ixdelix.gemini.network.internal.NetworkManager;

import java.util.Set;

import net.minecraft.class_2960;

public final class GeminiNetwork {
    private GeminiNetwork() {
    }

    public static void init() {
        NetworkManager.init();
    }

    /**
     * Returns the channel with this id, creating it while registrations are open.
     */
    public static NetworkChannel channel(class_2960 id) {
        return NetworkManager.channel(id);
    }

    public static boolean isClientHandshakeComplete() {
        return NetworkManager.isClientHandshakeComplete();
    }

    public static boolean isClientHandshakeAccepted() {
        return NetworkManager.isClientHandshakeAccepted();
    }

    public static Set<class_2960> clientServerChannels() {
        return NetworkManager.clientServerChannels();
    }
}

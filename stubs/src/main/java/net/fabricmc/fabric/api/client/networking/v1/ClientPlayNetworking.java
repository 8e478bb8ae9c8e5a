/* Stand-in for Fabric API's client play networking: global receivers for server-to-client payloads, and sending to
   the server over the stand-in loopback connection (encoded to bytes, decoded, then run by the server's receiver on
   the server's thread). A payload the server has no receiver for is dropped. */
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_8710;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ClientPlayNetworking() {
    }

    /** False when the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** True when the client is connected and the server has a receiver for the type. */
    public static boolean canSend(class_8710.class_9154<?> type) {
        class_634 handler = class_310.method_1551() == null ? null : class_310.method_1551().method_1562();
        return handler != null && handler.method_48296().method_10758() && ServerPlayNetworking.getGlobalReceivers().contains(type.comp_2242());
    }

    public static void send(class_8710 payload) {
        class_634 handler = class_310.method_1551() == null ? null : class_310.method_1551().method_1562();
        if (handler == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        if (!canSend(payload.method_56479())) {
            return;
        }
        class_2535 connection = handler.method_48296();
        class_3244 server = connection.serverEnd();
        class_8710 received = PayloadTypeRegistry.playC2S().transfer(payload, server.server().method_30611());
        server.server().execute(() -> {
            if (connection.method_10758()) {
                ServerPlayNetworking.receive(server.field_14140, received);
            }
        });
    }

    /** The loopback's client end: runs the receiver for a payload from the server (on the client thread). */
    @SuppressWarnings("unchecked")
    public static void receive(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, new Context(class_310.method_1551()));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}

/* Stand-in for Fabric API's server play networking: global receivers for client-to-server payloads, and sending to a
   player over the stand-in loopback connection (encoded to bytes, decoded, then run by the client's receiver on the
   client's thread). A player whose client has no receiver for the payload, or no open connection, is skipped. */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {
    }

    /** False when the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static Set<class_2960> getGlobalReceivers() {
        return Set.copyOf(RECEIVERS.keySet());
    }

    /** True when the player is connected and its client has a receiver for the type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        class_2535 connection = player.field_13987 == null ? null : player.field_13987.connection();
        return connection != null && connection.method_10758() && ClientPlayNetworking.getGlobalReceivers().contains(type.comp_2242());
    }

    public static void send(class_3222 player, class_8710 payload) {
        if (!canSend(player, payload.method_56479())) {
            return;
        }
        class_2535 connection = player.field_13987.connection();
        class_8710 received = PayloadTypeRegistry.playS2C().transfer(payload, player.field_13987.server().method_30611());
        class_310.method_1551().execute(() -> {
            if (connection.method_10758()) {
                ClientPlayNetworking.receive(received);
            }
        });
    }

    /** The loopback's server end: runs the receiver for a payload from the player's client (on the server thread). */
    @SuppressWarnings("unchecked")
    public static void receive(class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().comp_2242());
        if (handler != null) {
            handler.receive(payload, new Context(player));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
    }
}

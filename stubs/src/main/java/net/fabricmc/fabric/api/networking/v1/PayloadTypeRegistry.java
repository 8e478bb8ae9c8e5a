/* Stand-in for Fabric API's payload type registry: one registry per direction holding each payload id's codec. The
   stand-in loopback connection encodes every sent payload with it into bytes and decodes them on the other side. */
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (this.codecs.putIfAbsent(id.comp_2242(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered!");
        }
    }

    /** The loopback's wire: encodes the payload into bytes with its registered codec and decodes a new payload from them. */
    @SuppressWarnings("unchecked")
    public class_8710 transfer(class_8710 payload, class_5455 registries) {
        class_2960 id = payload.method_56479().comp_2242();
        class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) this.codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for this direction");
        }
        class_9129 out = new class_9129(Unpooled.buffer(), registries);
        byte[] bytes;
        try {
            codec.encode(out, payload);
            bytes = new byte[out.readableBytes()];
            out.readBytes(bytes);
        } finally {
            out.release();
        }
        class_9129 in = new class_9129(Unpooled.wrappedBuffer(bytes), registries);
        try {
            class_8710 received = codec.decode(in);
            if (in.isReadable()) {
                throw new IllegalStateException("Payload " + id + " left " + in.readableBytes() + " bytes unread");
            }
            return received;
        } finally {
            in.release();
        }
    }
}

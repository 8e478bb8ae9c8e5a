/*
 * Groups typed messages under one channel id. Each message class is registered with a path, a
 * codec and a handler for one or both directions, which creates a per-message payload type
 * registered with Fabric's payload registries. Single messages travel as MessagePayload through
 * those payload types. Bundles encode many messages into raw byte entries tagged with the channel
 * id and path, which dispatchServerbound and dispatchClientbound decode again by path.
 * Registration must happen before freeze(); sends look up the message's exact runtime class in the
 * shared maps and check the direction it was registered for.
 */
package dev.ixdelix.gemini.network;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.network.internal.NetworkBundle;
import dev.ixdelix.gemini.network.internal.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

public final class NetworkChannel {

    /**
     * Namespace and base path for every payload id this channel creates, and the channel tag
     * stored in each bundle entry.
     */
    private final class_2960 id;
    /**
     * Keyed by exact runtime class, so a subclass of a registered message class is not found and
     * counts as unregistered when sent.
     */
    private final Map<Class<?>, MessageType<?>> messageTypes = new HashMap<>();
    /**
     * Mirrors messageTypes by path so the dispatch methods can find a type from a bundle entry's
     * path; registration keeps both maps pointing at the same MessageType.
     */
    private final Map<String, MessageType<?>> messageTypesByPath = new HashMap<>();
    /**
     * Filled only by registerClientbound and handed out as a copy by clientRegistrations(), so
     * client-side receivers can be attached from this list.
     */
    private final List<ClientRegistration<?>> clientRegistrations = new ArrayList<>();

    /**
     * Volatile because the getters read these flags without holding the lock that the setters
     * take.
     */
    private volatile boolean required;
    private volatile boolean frozen;

    public NetworkChannel(class_2960 id) {
        this.id = id;
    }

    public class_2960 id() {
        return id;
    }

    /**
     * Like optional(), this throws once the channel is frozen, so the flag can only change during
     * registration.
     */
    public synchronized NetworkChannel required() {
        ensureOpen();
        required = true;
        return this;
    }

    public synchronized NetworkChannel optional() {
        ensureOpen();
        required = false;
        return this;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * Reuses or creates the MessageType for this class, so a class already registered serverbound
     * under the same path gains the clientbound direction too; a second clientbound registration
     * throws. The payload type is also registered for server-to-client play, and the handler is
     * queued in clientRegistrations.
     */
    public synchronized <T> void registerClientbound(String path, Class<T> type, class_9139<class_9129, T> codec, Consumer<T> handler) {
        MessageType<T> messageType = registration(path, type, codec);
        if (messageType.clientHandler != null) {
            throw new IllegalStateException("Clientbound message already registered: " + type.getName());
        }
        messageType.clientHandler = Objects.requireNonNull(handler, "handler");
        messageType.clientbound = true;
        PayloadTypeRegistry.playS2C().register(messageType.payloadType, payloadCodec(messageType));
        clientRegistrations.add(new ClientRegistration<>(messageType.payloadType, handler));
    }

    /**
     * Derives the path from the class name with defaultPath, e.g. PingMessage becomes
     * ping_message.
     */
    public synchronized <T> void registerClientbound(Class<T> type, class_9139<class_9129, T> codec, Consumer<T> handler) {
        registerClientbound(defaultPath(type), type, codec, handler);
    }

    /**
     * Registers the shared payload type for client-to-server play and installs a global receiver
     * that unwraps the MessagePayload and passes the message and sending player to
     * invokeServerHandler, where handler exceptions are logged instead of thrown.
     */
    public synchronized <T> void registerServerbound(String path, Class<T> type, class_9139<class_9129, T> codec, BiConsumer<T, class_3222> handler) {
        MessageType<T> messageType = registration(path, type, codec);
        if (messageType.serverHandler != null) {
            throw new IllegalStateException("Serverbound message already registered: " + type.getName());
        }
        messageType.serverHandler = Objects.requireNonNull(handler, "handler");
        messageType.serverbound = true;
        PayloadTypeRegistry.playC2S().register(messageType.payloadType, payloadCodec(messageType));
        ServerPlayNetworking.registerGlobalReceiver(messageType.payloadType, (payload, context) ->
                invokeServerHandler(messageType, payload.message(), context.player()));
    }

    public synchronized <T> void registerServerbound(Class<T> type, class_9139<class_9129, T> codec, BiConsumer<T, class_3222> handler) {
        registerServerbound(defaultPath(type), type, codec, handler);
    }

    /**
     * Throws if the message's class is unregistered or was registered only clientbound; the actual
     * send and any connection checks are left to NetworkManager.
     */
    public <T> void sendToServer(T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.SERVERBOUND, message.getClass());
        NetworkManager.sendToServer(this, type.payloadType, new MessagePayload<>(type.payloadType, message));
    }

    /**
     * Nothing is sent and no error is raised when NetworkManager.canSendTo refuses this player;
     * see sendClientbound.
     */
    public <T> void sendTo(class_3222 player, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        sendClientbound(player, type, new MessagePayload<>(type.payloadType, message));
    }

    public <T> void sendToAll(MinecraftServer server, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        // One payload object is built and shared across all recipients, since it only holds the
        // payload type and the message.
        MessagePayload<T> payload = new MessagePayload<>(type.payloadType, message);
        for (class_3222 player : server.method_3760().method_14571()) {
            sendClientbound(player, type, payload);
        }
    }

    public <T> void sendToAllExcept(MinecraftServer server, class_3222 excluded, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        MessagePayload<T> payload = new MessagePayload<>(type.payloadType, message);
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player != excluded) {
                sendClientbound(player, type, payload);
            }
        }
    }

    public <T> void sendToPlayers(Iterable<class_3222> players, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        MessagePayload<T> payload = new MessagePayload<>(type.payloadType, message);
        for (class_3222 player : players) {
            sendClientbound(player, type, payload);
        }
    }

    public <T> void sendToDimension(class_3218 level, T message) {
        sendToPlayers(level.method_18456(), message);
    }

    public <T> void sendToNear(class_3218 level, class_243 center, double radius, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        // Rejects negative or NaN radii before anything is sent.
        validateRadius(radius);
        MessagePayload<T> payload = new MessagePayload<>(type.payloadType, message);
        // The radius is squared once and each player's method_5707(center) value is compared to
        // it; radius 4 gives a limit of 16.
        double radiusSqr = radius * radius;
        for (class_3222 player : level.method_18456()) {
            if (player.method_5707(center) <= radiusSqr) {
                sendClientbound(player, type, payload);
            }
        }
    }

    public <T> void sendToNear(class_3218 level, class_1297 center, double radius, T message) {
        sendToNear(level, center.method_19538(), radius, message);
    }

    public <T> void sendToTracking(class_1297 entity, T message) {
        sendToTracking(entity, false, message);
    }

    public <T> void sendToTrackingAndSelf(class_1297 entity, T message) {
        sendToTracking(entity, true, message);
    }

    /**
     * The LinkedHashSet keeps tracking order and drops a duplicate if the entity is itself a
     * player already among its trackers, so nobody receives the message twice.
     */
    private <T> void sendToTracking(class_1297 entity, boolean includeSelf, T message) {
        MessageType<T> type = messageType(message);
        requireDirection(type.clientbound, type.serverbound, Direction.CLIENTBOUND, message.getClass());
        Set<class_3222> players = new LinkedHashSet<>(PlayerLookup.tracking(entity));
        if (includeSelf && entity instanceof class_3222 player) {
            players.add(player);
        }
        MessagePayload<T> payload = new MessagePayload<>(type.payloadType, message);
        for (class_3222 player : players) {
            sendClientbound(player, type, payload);
        }
    }

    /**
     * Encodes with the client's registry access and checks every message for the serverbound
     * direction before any bundle is sent, so a bad message aborts the whole list.
     */
    public void sendBundleToServer(List<?> messages) {
        List<NetworkBundle.Entry> entries = encodeEntries(messages, NetworkManager.clientRegistryAccess(), Direction.SERVERBOUND);
        for (NetworkBundle bundle : NetworkBundle.partition(entries)) {
            NetworkManager.sendBundleToServer(this, bundle);
        }
    }

    public void sendBundle(class_3222 player, List<?> messages) {
        // Unlike sendBundlesToPlayers, the canSendBundleTo check runs once per bundle here rather
        // than once per player.
        List<NetworkBundle.Entry> entries = encodeEntries(messages, player.method_51469().method_30349(), Direction.CLIENTBOUND);
        for (NetworkBundle bundle : NetworkBundle.partition(entries)) {
            if (NetworkManager.canSendBundleTo(player, this)) {
                ServerPlayNetworking.send(player, bundle);
            }
        }
    }

    /**
     * All of the bundle senders below funnel into sendBundlesToPlayers, which encodes once and
     * reuses the bytes for every recipient.
     */
    public void sendBundleToAll(MinecraftServer server, List<?> messages) {
        sendBundlesToPlayers(server.method_3760().method_14571(), messages, server.method_30611());
    }

    public void sendBundleToAllExcept(MinecraftServer server, class_3222 excluded, List<?> messages) {
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player != excluded) {
                players.add(player);
            }
        }
        sendBundlesToPlayers(players, messages, server.method_30611());
    }

    public void sendBundleToPlayers(Collection<class_3222> players, List<?> messages, class_5455 access) {
        sendBundlesToPlayers(players, messages, access);
    }

    public void sendBundleToDimension(class_3218 level, List<?> messages) {
        sendBundlesToPlayers(level.method_18456(), messages, level.method_30349());
    }

    public void sendBundleToNear(
            class_3218 level,
            class_243 center,
            double radius,
            List<?> messages
    ) {
        // Same radius rule as sendToNear: a negative or NaN radius throws, and radius 0 keeps only
        // players whose method_5707 value is at most 0.
        validateRadius(radius);
        double radiusSqr = radius * radius;
        List<class_3222> players = new ArrayList<>();
        for (class_3222 player : level.method_18456()) {
            if (player.method_5707(center) <= radiusSqr) {
                players.add(player);
            }
        }
        sendBundlesToPlayers(players, messages, level.method_30349());
    }

    public void sendBundleToTracking(class_1297 entity, List<?> messages) {
        sendBundleToTracking(entity, false, messages);
    }

    public void sendBundleToTrackingAndSelf(class_1297 entity, List<?> messages) {
        sendBundleToTracking(entity, true, messages);
    }

    private void sendBundleToTracking(class_1297 entity, boolean includeSelf, List<?> messages) {
        Set<class_3222> players = new LinkedHashSet<>(PlayerLookup.tracking(entity));
        if (includeSelf && entity instanceof class_3222 player) {
            players.add(player);
        }
        // Registry access is taken from the entity's level, so encoding matches the world the
        // trackers share.
        sendBundlesToPlayers(players, messages, entity.method_37908().method_30349());
    }

    private void sendBundlesToPlayers(
            Collection<class_3222> players,
            List<?> messages,
            class_5455 access
    ) {
        // Encoding and partitioning happen once, before the loop, so an encoding failure throws
        // before any player receives a bundle.
        List<NetworkBundle.Entry> entries = encodeEntries(
                messages,
                access,
                Direction.CLIENTBOUND
        );
        List<NetworkBundle> bundles = NetworkBundle.partition(entries);
        for (class_3222 player : players) {
            // Players that fail the bundle check are skipped silently while the rest still receive
            // every bundle.
            if (!NetworkManager.canSendBundleTo(player, this)) {
                continue;
            }
            for (NetworkBundle bundle : bundles) {
                ServerPlayNetworking.send(player, bundle);
            }
        }
    }

    /**
     * Turns each message into a byte entry tagged with this channel's id and the message's path.
     * Every message is checked for registration and the requested direction; a null message, an
     * unregistered class or a wrong direction throws, and nothing is returned for any of the list.
     */
    List<NetworkBundle.Entry> encodeEntries(
            List<?> messages,
            class_5455 access,
            Direction direction
    ) {
        Objects.requireNonNull(messages, "messages");
        Objects.requireNonNull(access, "access");
        List<NetworkBundle.Entry> entries = new ArrayList<>(messages.size());
        for (Object message : messages) {
            MessageType<Object> type = messageType(Objects.requireNonNull(message, "message").getClass());
            requireDirection(
                    type.clientbound,
                    type.serverbound,
                    direction,
                    message.getClass()
            );
            // A fresh heap buffer per message keeps each entry's bytes separate; release in
            // finally frees it even when the codec throws.
            class_9129 buffer = new class_9129(Unpooled.buffer(), access);
            try {
                type.codec.encode(buffer, message);
                // Copies exactly the bytes the codec wrote, so the entry holds one message and no
                // spare capacity.
                byte[] data = new byte[buffer.readableBytes()];
                buffer.method_52979(data);
                entries.add(new NetworkBundle.Entry(id, type.path, data));
            } finally {
                buffer.release();
            }
        }
        return entries;
    }

    /**
     * Returns an immutable snapshot, so later registrations do not show up in a list already
     * handed out.
     */
    public List<ClientRegistration<?>> clientRegistrations() {
        return List.copyOf(clientRegistrations);
    }

    public class_8710.class_9154<?> payloadType(Class<?> messageClass) {
        return messageType(messageClass).payloadType;
    }

    public boolean isClientbound(Class<?> messageClass) {
        return messageType(messageClass).clientbound;
    }

    public boolean isServerbound(Class<?> messageClass) {
        return messageType(messageClass).serverbound;
    }

    /**
     * False for a class registered only serverbound, without asking NetworkManager; an
     * unregistered class throws.
     */
    public boolean canSendTo(class_3222 player, Class<?> messageClass) {
        MessageType<?> type = messageType(messageClass);
        return type.clientbound && NetworkManager.canSendTo(player, this, type.payloadType);
    }

    /**
     * Decodes one bundle entry and runs the serverbound handler directly. A failing handler
     * propagates from here, unlike the global receiver path, which logs handler exceptions.
     */
    public void dispatchServerbound(String path, byte[] data, class_3222 sender, class_5455 access) {
        MessageType<?> type = messageTypesByPath.get(path);
        // The path must name a type that has both a server handler and the serverbound flag,
        // otherwise the entry is rejected with the channel id and path.
        if (type == null || type.serverHandler == null || !type.serverbound) {
            throw new IllegalArgumentException("No serverbound handler for " + id + "/" + path);
        }
        class_9129 buffer = new class_9129(Unpooled.wrappedBuffer(data), access);
        Object message;
        try {
            message = type.codec.decode(buffer);
            // A codec that stops early leaves bytes unread, and ensureFullyRead turns that into an
            // error instead of silently dropping data.
            ensureFullyRead(buffer, id, path);
        } finally {
            buffer.release();
        }
        @SuppressWarnings({"rawtypes", "unchecked"})
        BiConsumer<Object, class_3222> rawHandler = (BiConsumer) type.serverHandler;
        rawHandler.accept(message, sender);
    }

    /**
     * Mirror of dispatchServerbound for the client side: same path lookup, decode, trailing-byte
     * check and buffer release.
     */
    public void dispatchClientbound(String path, byte[] data, class_5455 access) {
        MessageType<?> type = messageTypesByPath.get(path);
        if (type == null || type.clientHandler == null || !type.clientbound) {
            throw new IllegalArgumentException("No clientbound handler for " + id + "/" + path);
        }
        class_9129 buffer = new class_9129(Unpooled.wrappedBuffer(data), access);
        Object message;
        try {
            message = type.codec.decode(buffer);
            ensureFullyRead(buffer, id, path);
        } finally {
            buffer.release();
        }
        @SuppressWarnings({"unchecked", "rawtypes"})
        Consumer<Object> typedHandler = (Consumer) type.clientHandler;
        typedHandler.accept(message);
    }

    /**
     * There is no way back: once frozen, every later registration and every required/optional call
     * throws from ensureOpen.
     */
    public synchronized void freeze() {
        frozen = true;
    }

    private static void ensureFullyRead(class_9129 buffer, class_2960 channel, String path) {
        // For example, a codec that reads 8 of 10 bytes leaves 2 readable, and the message reports
        // 2.
        if (buffer.isReadable()) {
            throw new IllegalArgumentException("Trailing bytes for " + channel + "/" + path + ": " + buffer.readableBytes());
        }
    }

    private <T> void sendClientbound(class_3222 player, MessageType<T> type, MessagePayload<T> payload) {
        // A refused player is skipped without an error, so multi-player sends keep going for the
        // others.
        if (NetworkManager.canSendTo(player, this, type.payloadType)) {
            ServerPlayNetworking.send(player, payload);
        }
    }

    /**
     * Returns the existing MessageType when the class is already known under the same path, which
     * lets one class be registered in both directions. A class under a different path, or a new
     * class reusing a taken path, throws.
     */
    private synchronized <T> MessageType<T> registration(String path, Class<T> type, class_9139<class_9129, T> codec) {
        ensureOpen();
        validateMessagePath(path);
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(codec, "codec");
        MessageType<?> existing = messageTypes.get(type);
        if (existing != null) {
            if (!existing.path.equals(path)) {
                throw new IllegalStateException("Message registered under a different path: " + type.getName());
            }
            @SuppressWarnings("unchecked")
            MessageType<T> cast = (MessageType<T>) existing;
            return cast;
        }
        MessageType<?> existingPath = messageTypesByPath.get(path);
        if (existingPath != null) {
            throw new IllegalStateException("Message path already registered: " + path);
        }
        // Payload id is the channel namespace plus the channel path joined to the message path
        // with a slash; channel path main and message path ping give main/ping.
        class_2960 payloadId = class_2960.method_60655(
                id.method_12836(),
                id.method_12832() + "/" + path
        );
        MessageType<T> created = new MessageType<>(
                path,
                codec,
                new class_8710.class_9154<>(payloadId)
        );
        messageTypes.put(type, created);
        messageTypesByPath.put(path, created);
        return created;
    }

    private <T> MessageType<T> messageType(T message) {
        Objects.requireNonNull(message, "message");
        return messageType(message.getClass());
    }

    /**
     * The unchecked cast is safe only because each MessageType is stored under the class it was
     * registered with.
     */
    private <T> MessageType<T> messageType(Class<?> messageClass) {
        Objects.requireNonNull(messageClass, "messageClass");
        MessageType<?> type = messageTypes.get(messageClass);
        if (type == null) {
            throw new IllegalArgumentException("Unregistered message type: " + messageClass.getName());
        }
        @SuppressWarnings("unchecked")
        MessageType<T> cast = (MessageType<T>) type;
        return cast;
    }

    private void ensureOpen() {
        if (frozen) {
            throw new IllegalStateException("Channel registrations are frozen: " + id);
        }
    }

    /**
     * Converts a class name to a path. An upper-case letter becomes lower case, preceded by '_'
     * unless it is first or follows '_'; other letters, digits, '_', '-' and '.' are lowercased;
     * any other character collapses to a single '_'. For example, HelloWorld becomes hello_world
     * and ABC becomes a_b_c.
     */
    static String defaultPath(Class<?> type) {
        String simpleName = type.getSimpleName();
        // getSimpleName is empty for anonymous classes, so the full binary name is used instead.
        if (simpleName.isEmpty()) {
            simpleName = type.getName();
        }
        StringBuilder result = new StringBuilder(simpleName.length() + 4);
        for (int i = 0; i < simpleName.length(); i++) {
            char character = simpleName.charAt(i);
            if (Character.isUpperCase(character)) {
                if (i > 0 && !result.isEmpty() && result.charAt(result.length() - 1) != '_') {
                    result.append('_');
                }
                result.append(Character.toLowerCase(character));
            } else if (Character.isLetterOrDigit(character) || character == '_' || character == '-' || character == '.') {
                result.append(Character.toLowerCase(character));
            } else if (!result.isEmpty() && result.charAt(result.length() - 1) != '_') {
                result.append('_');
            }
        }
        // Fallback for a name that produced no characters.
        if (result.isEmpty()) {
            return "message";
        }
        if (result.length() > 64) {
            result.setLength(64);
        }
        // A leading '_' or '-' is prefixed with 'm', so a name whose first character is dropped
        // still starts with a letter.
        if (result.charAt(0) == '_' || result.charAt(0) == '-') {
            result.insert(0, 'm');
        }
        return result.toString();
    }

    /**
     * Accepts only 1 to 64 characters from lowercase a-z, digits, '_', '-' and '.'; upper case,
     * spaces and '/' are rejected.
     */
    static void validateMessagePath(String path) {
        Objects.requireNonNull(path, "path");
        if (path.isBlank() || path.length() > 64) {
            throw new IllegalArgumentException("Invalid message path: " + path);
        }
        for (int i = 0; i < path.length(); i++) {
            char character = path.charAt(i);
            boolean valid = character >= 'a' && character <= 'z'
                    || character >= '0' && character <= '9'
                    || character == '_'
                    || character == '-'
                    || character == '.';
            if (!valid) {
                throw new IllegalArgumentException("Invalid message path: " + path);
            }
        }
    }

    static void requireDirection(
            boolean clientbound,
            boolean serverbound,
            Direction expected,
            Class<?> type
    ) {
        // Picks the flag for the expected direction; a class registered only serverbound and
        // passed to sendTo throws "Message is not registered as clientbound".
        boolean registered = expected == Direction.CLIENTBOUND ? clientbound : serverbound;
        if (!registered) {
            throw new IllegalStateException(
                    "Message is not registered as "
                            + expected.name().toLowerCase()
                            + ": "
                            + type.getName()
            );
        }
    }

    private static void validateRadius(double radius) {
        // NaN needs its own check because NaN < 0.0 is false.
        if (radius < 0.0D || Double.isNaN(radius)) {
            throw new IllegalArgumentException("Radius must be non-negative: " + radius);
        }
    }

    /**
     * Per-class registration record shared by both directions: path, codec and payload type are
     * fixed at creation, while the handler and direction fields are filled in by the register
     * methods.
     */
    private static final class MessageType<T> {

        private final String path;
        private final class_9139<class_9129, T> codec;
        private final class_8710.class_9154<MessagePayload<T>> payloadType;
        private Consumer<T> clientHandler;
        private BiConsumer<T, class_3222> serverHandler;
        private boolean clientbound;
        private boolean serverbound;

        private MessageType(
                String path,
                class_9139<class_9129, T> codec,
                class_8710.class_9154<MessagePayload<T>> payloadType
        ) {
            this.path = path;
            this.codec = codec;
            this.payloadType = payloadType;
        }
    }

    /**
     * Pairs a clientbound payload type with its handler, so receivers can be attached on the
     * client from clientRegistrations().
     */
    public record ClientRegistration<T>(
            class_8710.class_9154<MessagePayload<T>> payloadType,
            Consumer<T> handler
    ) {
    }

    enum Direction {
        CLIENTBOUND,
        SERVERBOUND
    }

    /**
     * Catches only RuntimeException and logs the message path and payloadType.comp_2242() with it,
     * so a failing handler does not propagate out of the global receiver.
     */
    private static <T> void invokeServerHandler(MessageType<T> type, T message, class_3222 player) {
        try {
            type.serverHandler.accept(message, player);
        } catch (RuntimeException exception) {
            Gemini.LOGGER.error(
                    "Network handler failed for serverbound {} message {}",
                    type.path,
                    type.payloadType.comp_2242(),
                    exception
            );
        }
    }

    /**
     * Adapts the message codec to the payload wrapper: encoding writes only the inner message, and
     * decoding wraps the result with this type's payloadType so the payload reports the right id.
     */
    private static <T> class_9139<class_9129, MessagePayload<T>> payloadCodec(MessageType<T> type) {
        return class_9139.method_56437(
                (buffer, payload) -> type.codec.encode(buffer, payload.message()),
                buffer -> new MessagePayload<>(type.payloadType, type.codec.decode(buffer))
        );
    }

    /**
     * Wraps one message with the payload type it was sent under, so every registered message class
     * travels under its own payload id.
     */
    public record MessagePayload<T>(
            class_8710.class_9154<MessagePayload<T>> payloadType,
            T message
    ) implements class_8710 {

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return payloadType;
        }
    }
}

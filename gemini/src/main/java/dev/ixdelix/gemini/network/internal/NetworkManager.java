/*
 * Keeps one process-wide table of NetworkChannel objects by id, plus the state for both sides of
 * the channel handshake. On the server, init registers the hello and bundle codecs and receivers.
 * A hello locks registrations, negotiates against the local channels and records the player's
 * supported channels, which canSendTo reads and disconnect removes. On the client, setters install
 * the sender, registry access and transport check, and applyClientHandshake stores the negotiated
 * channels that sendToServer and sendBundleToServer require before sending. Bundles are dispatched
 * entry by entry, logging and skipping entries whose channel is unknown or whose handler throws.
 */
package dev.ixdelix.gemini.network.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.network.NetworkChannel;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5455;
import net.minecraft.class_8710;

public final class NetworkManager {
	/**
	 * Reads such as getChannel and bundle dispatch are not synchronized, so a concurrent map lets
	 * them run while channel() inserts.
	 */
	private static final Map<class_2960, NetworkChannel> CHANNELS = new ConcurrentHashMap<>();
	/**
	 * Keyed by player UUID and filled only by an accepted handleHello. A missing entry means
	 * canSendTo is false for every channel.
	 */
	private static final Map<UUID, Set<class_2960>> SUPPORTED_CHANNELS = new ConcurrentHashMap<>();

	/**
	 * Throws until setClientSender installs a real sender, so a client send made too early fails
	 * instead of being dropped.
	 */
	private static volatile Consumer<class_8710> clientSender = payload -> {
		throw new IllegalStateException("Client network sender is not initialized");
	};
	private static volatile Supplier<class_5455> clientRegistryAccess = () -> class_5455.field_40585;
	/**
	 * Allows every payload type until setClientTransportCheck replaces it.
	 */
	private static volatile Predicate<class_8710.class_9154<?>> clientTransportCheck = type -> true;
	/**
	 * Client handshake results, written by applyClientHandshake and cleared by
	 * resetClientHandshake. They are volatile so reads from other threads see the latest writes.
	 */
	private static volatile Set<class_2960> clientServerChannels = Set.of();
	private static volatile Set<class_2960> clientMissingRequiredChannels = Set.of();
	private static volatile boolean clientHandshakeComplete;
	private static volatile boolean clientHandshakeAccepted;
	private static volatile String clientHandshakeMessage = "";
	/**
	 * Once true, channel() refuses ids it has not seen. lockRegistrations sets it, and handleHello
	 * calls that on each hello.
	 */
	private static volatile boolean registrationsLocked;

	/**
	 * Only read and written inside the synchronized init, so it needs no volatile.
	 */
	private static boolean initialized;

	private NetworkManager() {
	}

	/**
	 * A repeat call returns at once, so the payload types and receivers are registered only once.
	 */
	public static synchronized void init() {
		if (initialized) return;
		initialized = true;

		// Hello goes client-to-server and the response server-to-client. The bundle type is
		// registered in both directions because either side sends bundles.
		PayloadTypeRegistry.playC2S().register(
				NetworkHandshake.HelloPayload.TYPE,
				NetworkHandshake.HelloPayload.CODEC
		);
		PayloadTypeRegistry.playS2C().register(
				NetworkHandshake.ResponsePayload.TYPE,
				NetworkHandshake.ResponsePayload.CODEC
		);
		PayloadTypeRegistry.playC2S().register(NetworkBundle.TYPE, NetworkBundle.CODEC);
		PayloadTypeRegistry.playS2C().register(NetworkBundle.TYPE, NetworkBundle.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(
				NetworkHandshake.HelloPayload.TYPE,
				(payload, context) -> {
					// Caught and logged so a hello that fails to process does not throw out of the
					// receiver.
					try {
						handleHello(payload.data(), context.player());
					} catch (RuntimeException exception) {
						Gemini.LOGGER.error("Failed to process Gemini network handshake", exception);
					}
				}
		);
		ServerPlayNetworking.registerGlobalReceiver(
				NetworkBundle.TYPE,
				(payload, context) -> {
					try {
						dispatchBundle(payload, context.player());
					} catch (RuntimeException exception) {
						Gemini.LOGGER.error("Failed to process Gemini network bundle", exception);
					}
				}
		);
		// Removing the entry keeps the map from holding past players, and a reconnecting player
		// cannot be sent to until their next hello.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> SUPPORTED_CHANNELS.remove(handler.field_14140.method_5667()));
	}

	/**
	 * Returns the existing channel or creates one with NetworkChannel::new. After the lock, a
	 * known id still returns its channel but a new id throws. Being synchronized, the lock check
	 * and insert cannot interleave with lockRegistrations.
	 */
	public static synchronized NetworkChannel channel(class_2960 id) {
		Objects.requireNonNull(id, "id");
		if (registrationsLocked && !CHANNELS.containsKey(id)) {
			throw new IllegalStateException("Network registrations are locked; cannot create channel " + id);
		}
		return CHANNELS.computeIfAbsent(id, NetworkChannel::new);
	}

	/**
	 * Returns null for an unknown id.
	 */
	public static NetworkChannel getChannel(class_2960 id) {
		return CHANNELS.get(id);
	}

	/**
	 * A snapshot, so later channel additions do not show up in it.
	 */
	public static Collection<NetworkChannel> channels() {
		return List.copyOf(CHANNELS.values());
	}

	public static boolean isRegistrationsLocked() {
		return registrationsLocked;
	}

	/**
	 * Freezes every channel registered so far; with the flag set, channel() can add no more. Later
	 * calls return early.
	 */
	public static synchronized void lockRegistrations() {
		if (registrationsLocked) return;
		registrationsLocked = true;
		for (NetworkChannel channel : CHANNELS.values()) {
			channel.freeze();
		}
	}

	public static void setClientSender(Consumer<class_8710> sender) {
		clientSender = Objects.requireNonNull(sender, "sender");
	}

	public static void setClientRegistryAccess(Supplier<class_5455> access) {
		clientRegistryAccess = Objects.requireNonNull(access, "access");
	}

	public static void setClientTransportCheck(Predicate<class_8710.class_9154<?>> check) {
		clientTransportCheck = Objects.requireNonNull(check, "check");
	}

	public static class_5455 clientRegistryAccess() {
		return clientRegistryAccess.get();
	}

	/**
	 * Stores copies of the negotiated sets. clientHandshakeComplete is written last, so under
	 * volatile ordering a reader that sees it true also sees the other fields. The result is
	 * returned so the caller can act on a rejection.
	 */
	public static NetworkHandshake.Negotiation applyClientHandshake(NetworkHandshake.ServerHello hello) {
		NetworkHandshake.Negotiation negotiation = NetworkHandshake.acceptServerHello(hello, CHANNELS.values());
		clientServerChannels = Set.copyOf(negotiation.supportedChannels());
		clientMissingRequiredChannels = Set.copyOf(negotiation.missingRequiredChannels());
		clientHandshakeAccepted = negotiation.accepted();
		clientHandshakeMessage = negotiation.message();
		clientHandshakeComplete = true;
		return negotiation;
	}

	/**
	 * After a reset, requireClientHandshake throws for every channel until a new handshake is
	 * applied.
	 */
	public static void resetClientHandshake() {
		clientServerChannels = Set.of();
		clientMissingRequiredChannels = Set.of();
		clientHandshakeAccepted = false;
		clientHandshakeComplete = false;
		clientHandshakeMessage = "";
	}

	public static boolean isClientHandshakeComplete() {
		return clientHandshakeComplete;
	}

	public static boolean isClientHandshakeAccepted() {
		return clientHandshakeAccepted;
	}

	public static Set<class_2960> clientServerChannels() {
		return clientServerChannels;
	}

	public static Set<class_2960> clientMissingRequiredChannels() {
		return clientMissingRequiredChannels;
	}

	public static String clientHandshakeMessage() {
		return clientHandshakeMessage;
	}

	/**
	 * Non-throwing form of the handshake checks; it does not consult clientTransportCheck.
	 */
	public static boolean canSendToServer(NetworkChannel channel) {
		return clientHandshakeComplete && clientHandshakeAccepted && clientServerChannels.contains(channel.id());
	}

	/**
	 * Checks the handshake first, then whether the server can take this payload type, and only
	 * then sends. Each failure is an IllegalStateException.
	 */
	public static void sendToServer(NetworkChannel channel, class_8710.class_9154<?> payloadType, class_8710 payload) {
		requireClientHandshake(channel);
		if (!clientTransportCheck.test(payloadType)) {
			throw new IllegalStateException("The server cannot receive " + payloadType.comp_2242());
		}
		clientSender.accept(payload);
	}

	public static void sendBundleToServer(NetworkChannel channel, NetworkBundle bundle) {
		requireClientHandshake(channel);
		if (!clientTransportCheck.test(NetworkBundle.TYPE)) {
			throw new IllegalStateException("The server cannot receive Gemini network bundles");
		}
		clientSender.accept(bundle);
	}

	/**
	 * Fails in order: handshake unfinished, handshake rejected, channel not offered by the server.
	 * On rejection, missing {b:y, a:x} gives "missing channels a:x, b:y"; with none missing, the
	 * stored message is used.
	 */
	private static void requireClientHandshake(NetworkChannel channel) {
		if (!clientHandshakeComplete) {
			throw new IllegalStateException("Gemini network handshake has not completed");
		}
		if (!clientHandshakeAccepted) {
			String detail = clientMissingRequiredChannels.isEmpty()
					? clientHandshakeMessage
					: "missing channels " + join(clientMissingRequiredChannels);
			throw new IllegalStateException("Gemini network negotiation failed: " + detail);
		}
		// Required and optional channels both throw; only the wording differs.
		if (!clientServerChannels.contains(channel.id())) {
			if (channel.isRequired()) {
				throw new IllegalStateException("Server does not support required channel " + channel.id());
			}
			throw new IllegalStateException("Server does not support optional channel " + channel.id());
		}
	}

	/**
	 * Access is resolved once from the sender and shared by every entry. Entries run in bundle
	 * order, and one failing entry does not stop the rest.
	 */
	public static void dispatchBundle(NetworkBundle bundle, class_3222 sender) {
		class_5455 access = sender.method_51469().method_30349();
		for (NetworkBundle.Entry entry : bundle.entries()) {
			NetworkChannel channel = CHANNELS.get(entry.channel());
			if (channel == null) {
				Gemini.LOGGER.warn("Ignoring bundle entry for unknown channel {}", entry.channel());
				continue;
			}
			try {
				channel.dispatchServerbound(entry.path(), entry.data(), sender, access);
			} catch (RuntimeException exception) {
				Gemini.LOGGER.error("Failed to dispatch serverbound bundle entry {}/{}",
						entry.channel(), entry.path(), exception);
			}
		}
	}

	/**
	 * Client counterpart of dispatchBundle, using the injected registry access supplier.
	 */
	public static void dispatchClientBundle(NetworkBundle bundle) {
		class_5455 access = clientRegistryAccess();
		for (NetworkBundle.Entry entry : bundle.entries()) {
			NetworkChannel channel = CHANNELS.get(entry.channel());
			if (channel == null) {
				Gemini.LOGGER.warn("Ignoring bundle entry for unknown channel {}", entry.channel());
				continue;
			}
			try {
				channel.dispatchClientbound(entry.path(), entry.data(), access);
			} catch (RuntimeException exception) {
				Gemini.LOGGER.error("Failed to dispatch clientbound bundle entry {}/{}",
						entry.channel(), entry.path(), exception);
			}
		}
	}

	/**
	 * False when the player has no accepted handshake or did not negotiate this channel.
	 */
	public static boolean canSendTo(class_3222 player, NetworkChannel channel) {
		Set<class_2960> supported = SUPPORTED_CHANNELS.get(player.method_5667());
		return supported != null && supported.contains(channel.id());
	}

	/**
	 * Also requires that the player can receive the given payload type.
	 */
	public static boolean canSendTo(class_3222 player, NetworkChannel channel, class_8710.class_9154<?> payloadType) {
		return canSendTo(player, channel) && ServerPlayNetworking.canSend(player, payloadType);
	}

	public static boolean canSendBundleTo(class_3222 player, NetworkChannel channel) {
		return canSendTo(player, channel) && ServerPlayNetworking.canSend(player, NetworkBundle.TYPE);
	}

	/**
	 * Registrations are locked before negotiating so the channel set cannot change afterwards. A
	 * rejected player gets the message through method_52396 and no entry. An accepted one gets a
	 * reply listing every server channel, the protocol version, true and an empty message.
	 */
	private static void handleHello(NetworkHandshake.ClientHello hello, class_3222 player) {
		lockRegistrations();
		NetworkHandshake.Negotiation negotiation = NetworkHandshake.acceptClientHello(hello, CHANNELS.values());
		if (!negotiation.accepted()) {
			player.field_13987.method_52396(class_2561.method_43470("Gemini network mismatch: " + negotiation.message()));
			return;
		}

		SUPPORTED_CHANNELS.put(player.method_5667(), Set.copyOf(negotiation.supportedChannels()));
		// Sorted by string form so the reply lists channels in a stable order.
		List<class_2960> serverChannels = CHANNELS.keySet().stream()
				.sorted((left, right) -> left.toString().compareTo(right.toString()))
				.toList();
		ServerPlayNetworking.send(
				player,
				new NetworkHandshake.ResponsePayload(
						new NetworkHandshake.ServerHello(NetworkHandshake.PROTOCOL_VERSION, true, serverChannels, "")
				)
		);
	}

	/**
	 * Sorted and comma-joined; an empty set gives "none".
	 */
	private static String join(Collection<class_2960> channels) {
		return channels.stream()
				.map(class_2960::toString)
				.sorted()
				.reduce((left, right) -> left + ", " + right)
				.orElse("none");
	}
}

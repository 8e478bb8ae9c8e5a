/*
 * Defines the version-checked channel negotiation that peers exchange: a ClientHello carries the
 * client's channel ids and its required ids, and a ServerHello carries a verdict, the server's ids
 * and a message. acceptClientHello judges a ClientHello against a channel collection, and
 * acceptServerHello judges a ServerHello. Both compare id sets, report the ids the two sides share
 * and any missing required ids in sorted order, and put a version mismatch ahead of any
 * missing-channel reason. The two payload records carry the hellos on the wire, encoding their
 * fields through RecordCodecs.
 */
package dev.ixdelix.gemini.network.internal;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.network.NetworkChannel;
import dev.ixdelix.gemini.network.RecordCodecs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class NetworkHandshake {
    /**
     * Both accept methods compare against this constant, so changing it makes peers that hold the
     * old value reject each other.
     */
    public static final int PROTOCOL_VERSION = 2;

    private NetworkHandshake() {
    }

    public record ClientHello(int version, List<class_2960> channels, List<class_2960> requiredChannels) {
        public ClientHello {
            channels = List.copyOf(channels);
            requiredChannels = List.copyOf(requiredChannels);
        }
    }

    public record ServerHello(int version, boolean accepted, List<class_2960> channels, String message) {
        public ServerHello {
            channels = List.copyOf(channels);
            message = Objects.requireNonNull(message, "message");
        }
    }

    /**
     * Both accept methods return an accepted result only with an empty missing list and an empty
     * message.
     */
    public record Negotiation(boolean accepted, List<class_2960> supportedChannels, List<class_2960> missingRequiredChannels, String message) {
        public Negotiation {
            supportedChannels = List.copyOf(supportedChannels);
            missingRequiredChannels = List.copyOf(missingRequiredChannels);
            message = Objects.requireNonNull(message, "message");
        }
    }

    public static Negotiation acceptClientHello(ClientHello hello, Collection<NetworkChannel> serverChannels) {
        Objects.requireNonNull(hello, "hello");
        Objects.requireNonNull(serverChannels, "serverChannels");

        Set<class_2960> serverIds = channelIds(serverChannels);
        Set<class_2960> advertised = new HashSet<>(hello.channels());
        // Required ids are checked in both directions: ids the server requires that the client did
        // not advertise, and ids the client requires that the server does not have.
        Set<class_2960> missingOnClient = new LinkedHashSet<>();
        for (NetworkChannel channel : serverChannels) {
            if (channel.isRequired() && !advertised.contains(channel.id())) {
                missingOnClient.add(channel.id());
            }
        }

        Set<class_2960> missingOnServer = new LinkedHashSet<>(hello.requiredChannels());
        // For example, if the client requires a:x and a:y and the server has only a:x,
        // missingOnServer becomes {a:y}.
        missingOnServer.removeAll(serverIds);

        Set<class_2960> missing = new LinkedHashSet<>(missingOnClient);
        missing.addAll(missingOnServer);

        // The supported ids are the intersection of the server's ids and the advertised ids, and
        // they are filled in even for rejected results.
        Set<class_2960> supported = new HashSet<>(serverIds);
        supported.retainAll(advertised);

        // The version is checked only after the sets are built, so a mismatch result still carries
        // the supported and missing lists.
        if (hello.version() != PROTOCOL_VERSION) {
            return new Negotiation(false, sorted(supported), sorted(missing), "Gemini network protocol mismatch: client=" + hello.version() + ", server=" + PROTOCOL_VERSION);
        }

        if (!missing.isEmpty()) {
            List<String> parts = new ArrayList<>();
            if (!missingOnClient.isEmpty()) {
                parts.add("client is missing " + join(missingOnClient));
            }
            if (!missingOnServer.isEmpty()) {
                parts.add("server is missing " + join(missingOnServer));
            }
            // This gives a message such as "client is missing a:z; server is missing a:y", with
            // each side listed only when it has ids.
            return new Negotiation(false, sorted(supported), sorted(missing), String.join("; ", parts));
        }

        return new Negotiation(true, sorted(supported), List.of(), "");
    }

    public static Negotiation acceptServerHello(ServerHello hello, Collection<NetworkChannel> clientChannels) {
        Objects.requireNonNull(hello, "hello");
        Objects.requireNonNull(clientChannels, "clientChannels");

        // A ServerHello carries no required list, so only the client's own required channels can
        // be found missing here.
        Set<class_2960> serverIds = new HashSet<>(hello.channels());
        Set<class_2960> clientIds = channelIds(clientChannels);
        Set<class_2960> missing = new LinkedHashSet<>();
        for (NetworkChannel channel : clientChannels) {
            if (channel.isRequired() && !serverIds.contains(channel.id())) {
                missing.add(channel.id());
            }
        }

        Set<class_2960> supported = new HashSet<>(clientIds);
        supported.retainAll(serverIds);

        if (hello.version() != PROTOCOL_VERSION) {
            return new Negotiation(false, sorted(supported), sorted(missing), "Gemini network protocol mismatch: server=" + hello.version() + ", client=" + PROTOCOL_VERSION);
        }

        // A server rejection is passed on with its own message, or with a default text if that
        // message is blank; it is checked after the version and before the client's missing
        // channels.
        if (!hello.accepted()) {
            return new Negotiation(false, sorted(supported), sorted(missing), hello.message().isBlank() ? "Gemini network negotiation was rejected" : hello.message());
        }

        if (!missing.isEmpty()) {
            return new Negotiation(false, sorted(supported), sorted(missing), "Server is missing required Gemini channels: " + join(missing));
        }

        return new Negotiation(true, sorted(supported), List.of(), "");
    }

    private static Set<class_2960> channelIds(Collection<NetworkChannel> channels) {
        Set<class_2960> ids = new HashSet<>();
        for (NetworkChannel channel : channels) {
            ids.add(channel.id());
        }
        return ids;
    }

    private static List<class_2960> sorted(Collection<class_2960> channels) {
        // Sorting by string form makes the order fixed, whatever order the HashSet iterates in.
        return channels.stream()
                .sorted((left, right) -> left.toString().compareTo(right.toString()))
                .toList();
    }

    private static String join(Collection<class_2960> channels) {
        // Empty input yields "none"; for example, {b:y, a:x} becomes "a:x, b:y".
        return channels.stream()
                .map(class_2960::toString)
                .sorted()
                .reduce((left, right) -> left + ", " + right)
                .orElse("none");
    }

    public record HelloPayload(ClientHello data) implements class_8710 {
        public static final class_8710.class_9154<HelloPayload> TYPE = new class_8710.class_9154<>(Gemini.id("handshake/hello"));
        /**
         * RecordCodecs.create(ClientHello.class) is called on each encode and each decode; it is
         * not kept in a field.
         */
        public static final class_9139<class_9129, HelloPayload> CODEC = class_9139.method_56437(
                (buffer, payload) -> RecordCodecs.create(ClientHello.class).encode(buffer, payload.data()),
                buffer -> new HelloPayload(RecordCodecs.create(ClientHello.class).decode(buffer))
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record ResponsePayload(ServerHello data) implements class_8710 {
        public static final class_8710.class_9154<ResponsePayload> TYPE = new class_8710.class_9154<>(Gemini.id("handshake/response"));
        /**
         * This works the same way as HelloPayload, but with ServerHello as the record passed to
         * RecordCodecs.create.
         */
        public static final class_9139<class_9129, ResponsePayload> CODEC = class_9139.method_56437(
                (buffer, payload) -> RecordCodecs.create(ServerHello.class).encode(buffer, payload.data()),
                buffer -> new ResponsePayload(RecordCodecs.create(ServerHello.class).decode(buffer))
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}

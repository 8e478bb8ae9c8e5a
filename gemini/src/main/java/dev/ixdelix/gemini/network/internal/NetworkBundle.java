/*
 * Packs many channel messages into one payload, where each entry holds a channel id, a path and
 * raw bytes. partition splits an entry list into bundles that stay within MAX_ENTRIES and an
 * estimated MAX_PACKET_SIZE, and validate rechecks a finished bundle. The codec calls validate
 * before writing and, while reading, enforces the same count, per-entry and running-size limits.
 * Every size comes from encodedSize, which over-counts strings, so all the size checks are
 * estimates that err high rather than exact byte counts.
 */
package dev.ixdelix.gemini.network.internal;

import dev.ixdelix.gemini.Gemini;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record NetworkBundle(List<Entry> entries) implements class_8710 {
    public static final int MAX_PACKET_SIZE = 1_048_576;
    public static final int MAX_ENTRY_SIZE = 524_288;
    public static final int MAX_ENTRIES = 256;
    public static final int MAX_PATH_LENGTH = 128;

    public static final class_8710.class_9154<NetworkBundle> TYPE = new class_8710.class_9154<>(Gemini.id("bundle"));
    public static final class_9139<class_9129, NetworkBundle> CODEC = class_9139.method_56437(
            (buffer, bundle) -> {
                // Validation runs before any bytes are written, so an invalid bundle throws
                // without leaving part of an entry in the buffer.
                validate(bundle);
                buffer.method_10804(bundle.entries().size());
                for (Entry entry : bundle.entries()) {
                    // The write order (channel, path, length, bytes) must match the read order in
                    // the decoder below.
                    buffer.method_10812(entry.channel());
                    buffer.method_10788(entry.path(), MAX_PATH_LENGTH);
                    buffer.method_10804(entry.data().length);
                    buffer.method_52983(entry.data());
                }
            },
            buffer -> {
                int count = buffer.method_10816();
                // The count is checked before the list is allocated, so a bad count can never size
                // the ArrayList beyond 256.
                if (count < 0 || count > MAX_ENTRIES) {
                    throw new IllegalArgumentException("Invalid bundle entry count: " + count);
                }

                List<Entry> entries = new ArrayList<>(count);
                // Starts with room for the entry count
                int size = 4;
                for (int index = 0; index < count; index++) {
                    class_2960 channel = buffer.method_10810();
                    String path = buffer.method_10800(MAX_PATH_LENGTH);
                    int dataSize = buffer.method_10816();
                    // The length is checked before the byte array is allocated, which caps each
                    // allocation at MAX_ENTRY_SIZE.
                    if (dataSize < 0 || dataSize > MAX_ENTRY_SIZE) {
                        throw new IllegalArgumentException("Invalid bundle entry size: " + dataSize);
                    }

                    // This uses the same encodedSize formula as partition and validate, and it
                    // fails as soon as the running total passes the limit, before that entry's
                    // bytes are read.
                    size += encodedSize(channel, path, dataSize);
                    if (size > MAX_PACKET_SIZE) {
                        throw new IllegalArgumentException("Bundle exceeds packet size limit: " + size);
                    }

                    byte[] data = new byte[dataSize];
                    buffer.method_52979(data);
                    entries.add(new Entry(channel, path, data));
                }

                return new NetworkBundle(entries);
            }
    );

    public NetworkBundle {
        // Copying means later changes to the caller's list do not affect the bundle, and
        // List.copyOf also rejects null elements.
        entries = List.copyOf(entries);
    }

    public static List<NetworkBundle> partition(List<Entry> entries) {
        Objects.requireNonNull(entries, "entries");
        if (entries.isEmpty()) {
            return List.of();
        }

        List<NetworkBundle> bundles = new ArrayList<>();
        List<Entry> current = new ArrayList<>();
        // Each bundle starts at 4 to count the entry-count prefix, the same as validate and the
        // decoder.
        int currentSize = 4;
        for (Entry entry : entries) {
            // Each entry is validated as it is reached, so an invalid entry throws and no bundles
            // are returned.
            validateEntry(entry);
            int entrySize = encodedSize(entry);
            // A new bundle is started only when the current one is not empty, so an entry that
            // alone exceeds the budget still gets a bundle of its own; for example, with 256 small
            // entries already collected, entry 257 starts a second bundle.
            if (!current.isEmpty() && (current.size() >= MAX_ENTRIES || currentSize + entrySize > MAX_PACKET_SIZE)) {
                bundles.add(new NetworkBundle(current));
                current = new ArrayList<>();
                currentSize = 4;
            }

            current.add(entry);
            currentSize += entrySize;
        }

        if (!current.isEmpty()) {
            bundles.add(new NetworkBundle(current));
        }

        return List.copyOf(bundles);
    }

    public static void validate(NetworkBundle bundle) {
        // The count is checked first, so an over-long list fails before any entry is sized.
        if (bundle.entries().size() > MAX_ENTRIES) {
            throw new IllegalArgumentException("Too many bundle entries: " + bundle.entries().size());
        }

        int size = 4;
        for (Entry entry : bundle.entries()) {
            validateEntry(entry);
            size += encodedSize(entry);
        }

        if (size > MAX_PACKET_SIZE) {
            throw new IllegalArgumentException("Bundle exceeds packet size limit: " + size);
        }
    }

    public static void validateEntry(Entry entry) {
        Objects.requireNonNull(entry.channel(), "entry.channel");
        String path = Objects.requireNonNull(entry.path(), "entry.path");
        // The 128-character cap is the same limit the codec uses to write and read the path.
        if (path.isBlank() || path.length() > MAX_PATH_LENGTH) {
            throw new IllegalArgumentException("Invalid bundle entry path: " + path);
        }

        int dataSize = Objects.requireNonNull(entry.data(), "entry.data").length;
        if (dataSize > MAX_ENTRY_SIZE) {
            throw new IllegalArgumentException("Bundle entry exceeds size limit: " + dataSize);
        }
    }

    private static int encodedSize(Entry entry) {
        return encodedSize(entry.channel(), entry.path(), entry.data().length);
    }

    private static int encodedSize(class_2960 channel, String path, int dataSize) {
        // For example, channel "mod:x" (5 chars) counts 18, path "a" counts 6, and 300 data bytes
        // need a 2-byte varint, giving 4 + 18 + 6 + 2 + 300 = 330.
        return 4 + utfSize(channel.toString()) + utfSize(path) + varIntSize(dataSize) + dataSize;
    }

    // Conservative upper bound for an encoded string including its length prefix
    private static int utfSize(String value) {
        // For example, a 10-character string counts as 33 bytes whatever its characters are.
        return 3 + value.length() * 3;
    }

    /**
     * Counts 7-bit groups: 0..127 gives 1, 128..16383 gives 2, up to 2^21-1 gives 3, and up to
     * 2^28-1 gives 4; larger values and negative values give 5, because the unsigned shift keeps
     * the sign bit in the tested range.
     */
    private static int varIntSize(int value) {
        int size = 1;
        if ((value & (0xFFFFFFFF << 7)) == 0) {
            return size;
        }

        value >>>= 7;
        size++;
        if ((value & (0xFFFFFFFF << 7)) == 0) {
            return size;
        }

        value >>>= 7;
        size++;
        if ((value & (0xFFFFFFFF << 7)) == 0) {
            return size;
        }

        value >>>= 7;
        size++;
        return (value & (0xFFFFFFFF << 7)) == 0 ? size : size + 1;
    }

    public record Entry(class_2960 channel, String path, byte[] data) {
        public Entry {
            channel = Objects.requireNonNull(channel, "channel");
            path = Objects.requireNonNull(path, "path");
            // The array is cloned, so the entry does not share the array the caller passed in.
            data = Objects.requireNonNull(data, "data").clone();
        }
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

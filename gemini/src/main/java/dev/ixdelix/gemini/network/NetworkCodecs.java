/*
 * Provides matched write and read pairs for primitives, strings, resource locations, UUIDs,
 * vectors, block positions, item stacks and enums, plus factories that wrap an element codec into
 * list, set, map and optional codecs. Each codec is built by passing a writer lambda and a reader
 * lambda over the same buffer type to class_9139.method_56437. The reader must consume exactly the
 * fields the writer produced, in the same order, or every later value in the buffer is misread.
 * List, set and map codecs share one size check on both the write and read sides; strings and byte
 * arrays carry their own caller-chosen limits.
 */
package dev.ixdelix.gemini.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Reusable stream codecs for common wire types and size-limited collections.
 */
public final class NetworkCodecs {
	/**
	 * Entry-count cap for list, set and map codecs, enforced before writing and straight after
	 * reading the count, so a bad count fails before anything is allocated.
	 */
	public static final int MAX_COLLECTION_SIZE = 4096;
	/**
	 * Also the upper bound accepted by string(int), not only by byteArray(int); 1_048_576 is 2^20.
	 */
	public static final int MAX_BYTE_ARRAY_SIZE = 1_048_576;
	public static final int MAX_STRING_LENGTH = 32767;

	public static final class_9139<class_9129, Boolean> BOOL = class_9139.method_56437(
			class_9129::method_52964,
			class_9129::readBoolean
	);
	public static final class_9139<class_9129, Byte> BYTE = class_9139.method_56437(
			class_9129::method_52997,
			class_9129::readByte
	);
	public static final class_9139<class_9129, Short> SHORT = class_9139.method_56437(
			class_9129::method_52998,
			class_9129::readShort
	);
	public static final class_9139<class_9129, Character> CHAR = class_9139.method_56437(
			class_9129::method_53004,
			class_9129::readChar
	);
	public static final class_9139<class_9129, Integer> VAR_INT = class_9139.method_56437(
			class_9129::method_10804,
			class_9129::method_10816
	);
	public static final class_9139<class_9129, Long> VAR_LONG = class_9139.method_56437(
			class_9129::method_10791,
			class_9129::method_10792
	);
	public static final class_9139<class_9129, Float> FLOAT = class_9139.method_56437(
			class_9129::method_52941,
			class_9129::readFloat
	);
	public static final class_9139<class_9129, Double> DOUBLE = class_9139.method_56437(
			class_9129::method_52940,
			class_9129::readDouble
	);
	/**
	 * Built once through string(int), so its writer and reader both use the 32767 limit.
	 */
	public static final class_9139<class_9129, String> STRING = string(MAX_STRING_LENGTH);
	public static final class_9139<class_9129, class_2960> RESOURCE_LOCATION = class_9139.method_56437(
			class_9129::method_10812,
			class_9129::method_10810
	);
	/**
	 * Sent as two raw longs, most significant half first.
	 */
	public static final class_9139<class_9129, UUID> UUID = class_9139.method_56437(
			NetworkCodecs::writeUuid,
			NetworkCodecs::readUuid
	);
	public static final class_9139<class_9129, class_243> VEC3 = class_9139.method_56437(
			NetworkCodecs::writeVec3,
			NetworkCodecs::readVec3
	);
	public static final class_9139<class_9129, class_2338> BLOCK_POS = class_9139.method_56437(
			class_9129::method_10807,
			class_9129::method_10811
	);

	private NetworkCodecs() {}

	/**
	 * The limit is checked once, when the codec is made, and the same maxLength goes to both the
	 * write call and the read call so that both sides agree. A negative limit, or one above
	 * MAX_BYTE_ARRAY_SIZE, throws IllegalArgumentException.
	 */
	public static class_9139<class_9129, String> string(int maxLength) {
		if (maxLength < 0 || maxLength > MAX_BYTE_ARRAY_SIZE) {
			throw new IllegalArgumentException("Invalid string length limit: " + maxLength);
		}
		return class_9139.method_56437(
				(buffer, value) -> buffer.method_10788(value, maxLength),
				buffer -> buffer.method_10800(maxLength)
		);
	}

	public static class_9139<class_9129, byte[]> byteArray() {
		return byteArray(MAX_BYTE_ARRAY_SIZE);
	}

	public static class_9139<class_9129, byte[]> byteArray(int maxLength) {
		if (maxLength < 0 || maxLength > MAX_BYTE_ARRAY_SIZE) {
			throw new IllegalArgumentException("Invalid byte array length limit: " + maxLength);
		}
		return class_9139.method_56437(
				(buffer, value) -> {
					// Checked before anything is written, so an oversized array leaves the buffer
					// unchanged.
					if (value.length > maxLength) {
						throw new IllegalArgumentException("Byte array exceeds limit: " + value.length);
					}
					// Wire layout is a length prefix followed by the raw bytes; {1, 2, 3} becomes
					// a prefix of 3 and then those three bytes.
					buffer.method_10804(value.length);
					buffer.method_52983(value);
				},
				buffer -> {
					int length = buffer.method_10816();
					// Validated before allocation, so a prefix that reads as negative, or as
					// larger than the limit, never reaches new byte[length].
					if (length < 0 || length > maxLength) {
						throw new IllegalArgumentException("Invalid network byte array size: " + length);
					}
					byte[] result = new byte[length];
					buffer.method_52979(result);
					return result;
				}
		);
	}

	/**
	 * The first call initializes ItemStackCodecHolder; every later call returns that same shared
	 * instance.
	 */
	public static class_9139<class_9129, class_1799> itemStack() {
		return ItemStackCodecHolder.CODEC;
	}

	/**
	 * Writes the constant's name rather than its ordinal, so reordering constants keeps the wire
	 * format while renaming one breaks it. Names are limited to 64 on both sides. Reading scans
	 * the constants array captured here, and an unknown name throws IllegalArgumentException.
	 */
	@SuppressWarnings("unchecked")
	public static <E extends Enum<E>> class_9139<class_9129, E> enumCodec(Class<E> enumType) {
		Objects.requireNonNull(enumType, "enumType");
		E[] constants = enumType.getEnumConstants();
		// getEnumConstants gives null for a class that is not an enum, which can reach this method
		// through raw-type casts.
		if (constants == null) throw new IllegalArgumentException("Not an enum: " + enumType.getName());
		return class_9139.method_56437(
				(buffer, value) -> buffer.method_10788(value.name(), 64),
				buffer -> {
					String name = buffer.method_10800(64);
					for (E constant : constants) {
						if (constant.name().equals(name)) return constant;
					}
					throw new IllegalArgumentException("Unknown enum constant " + name + " for " + enumType.getName());
				}
		);
	}

	/**
	 * Writes the count and then each element in iteration order; the decoder presizes its
	 * ArrayList with the count only after that count has been validated.
	 */
	public static <T> class_9139<class_9129, List<T>> list(class_9139<class_9129, T> elementCodec) {
		Objects.requireNonNull(elementCodec, "elementCodec");
		return class_9139.method_56437(
				(buffer, values) -> {
					validateCollectionSize(values.size());
					buffer.method_10804(values.size());
					for (T value : values) elementCodec.encode(buffer, value);
				},
				buffer -> {
					int size = readCollectionSize(buffer);
					List<T> values = new ArrayList<>(size);
					for (int i = 0; i < size; i++) values.add(elementCodec.decode(buffer));
					return values;
				}
		);
	}

	/**
	 * Decodes into a LinkedHashSet, so wire order is kept. Elements that decode as equal collapse,
	 * so the result can hold fewer entries than the count that was sent.
	 */
	public static <T> class_9139<class_9129, Set<T>> set(class_9139<class_9129, T> elementCodec) {
		Objects.requireNonNull(elementCodec, "elementCodec");
		return class_9139.method_56437(
				(buffer, values) -> {
					validateCollectionSize(values.size());
					buffer.method_10804(values.size());
					for (T value : values) elementCodec.encode(buffer, value);
				},
				buffer -> {
					int size = readCollectionSize(buffer);
					Set<T> values = new LinkedHashSet<>(size);
					for (int i = 0; i < size; i++) values.add(elementCodec.decode(buffer));
					return values;
				}
		);
	}

	/**
	 * Each entry is written as its key directly followed by its value. On decode, a repeated key
	 * keeps the later value, and LinkedHashMap keeps wire order.
	 */
	public static <K, V> class_9139<class_9129, Map<K, V>> map(
			class_9139<class_9129, K> keyCodec,
			class_9139<class_9129, V> valueCodec
	) {
		Objects.requireNonNull(keyCodec, "keyCodec");
		Objects.requireNonNull(valueCodec, "valueCodec");
		return class_9139.method_56437(
				(buffer, values) -> {
					validateCollectionSize(values.size());
					buffer.method_10804(values.size());
					for (Map.Entry<K, V> entry : values.entrySet()) {
						keyCodec.encode(buffer, entry.getKey());
						valueCodec.encode(buffer, entry.getValue());
					}
				},
				buffer -> {
					int size = readCollectionSize(buffer);
					Map<K, V> values = new LinkedHashMap<>(size);
					for (int i = 0; i < size; i++) values.put(keyCodec.decode(buffer), valueCodec.decode(buffer));
					return values;
				}
		);
	}

	/**
	 * A presence flag comes first, and the value follows only when the flag is true;
	 * Optional.empty() is written as a single false.
	 */
	public static <T> class_9139<class_9129, Optional<T>> optional(class_9139<class_9129, T> valueCodec) {
		Objects.requireNonNull(valueCodec, "valueCodec");
		return class_9139.method_56437(
				(buffer, value) -> {
					buffer.method_52964(value.isPresent());
					value.ifPresent(present -> valueCodec.encode(buffer, present));
				},
				buffer -> buffer.readBoolean()
						? Optional.of(valueCodec.decode(buffer))
						: Optional.empty()
		);
	}

	/**
	 * Shared by encoders and decoders so that both enforce the same 0..4096 range.
	 */
	private static void validateCollectionSize(int size) {
		if (size < 0 || size > MAX_COLLECTION_SIZE) {
			throw new IllegalArgumentException("Invalid network collection size: " + size);
		}
	}

	private static int readCollectionSize(class_9129 buffer) {
		int size = buffer.method_10816();
		validateCollectionSize(size);
		return size;
	}

	private static void writeUuid(class_9129 buffer, UUID value) {
		buffer.method_52974(value.getMostSignificantBits());
		buffer.method_52974(value.getLeastSignificantBits());
	}

	private static UUID readUuid(class_9129 buffer) {
		return new UUID(buffer.readLong(), buffer.readLong());
	}

	private static void writeVec3(class_9129 buffer, class_243 value) {
		buffer.method_52940(value.field_1352);
		buffer.method_52940(value.field_1351);
		buffer.method_52940(value.field_1350);
	}

	/**
	 * Reads three doubles in the order writeVec3 wrote them and passes them to the constructor in
	 * that order.
	 */
	private static class_243 readVec3(class_9129 buffer) {
		return new class_243(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
	}

	// Defers loading the item stack codec until it is first requested.
	private static final class ItemStackCodecHolder {
		private static final class_9139<class_9129, class_1799> CODEC = class_1799.field_49268;
	}
}

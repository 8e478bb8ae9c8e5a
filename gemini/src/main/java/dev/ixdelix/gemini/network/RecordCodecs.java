/*
 * Derives a codec for a record type by reflection: each component's generic type is mapped to a
 * NetworkCodecs codec, recursing into nested records and into the type arguments of List, Set,
 * Optional and Map. The encoder writes components in declaration order through their accessors,
 * and the decoder reads them in that order before calling the canonical constructor. Built codecs
 * sit in a shared concurrent cache keyed by record class. A placeholder LazyCodec is cached before
 * its components are resolved, so a record reachable from its own components resolves to that
 * placeholder instead of recursing without end.
 */
package dev.ixdelix.gemini.network;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Builds Minecraft stream codecs for records composed of the wire types supported
 * by {@link NetworkCodecs}. Codec generation is performed once per record type and
 * cached.
 */
public final class RecordCodecs {
	/**
	 * Values are LazyCodec instances, whose delegate may still be unset while a build is in
	 * progress. Entries for nested records are added here too and stay for the life of the class.
	 */
	private static final Map<Class<?>, class_9139<class_9129, ?>> RECORD_CACHE = new ConcurrentHashMap<>();

	private RecordCodecs() {}

	public static <R extends Record> class_9139<class_9129, R> create(Class<R> recordType) {
		return createRecord(recordType);
	}

	@SuppressWarnings("unchecked")
	private static <R extends Record> class_9139<class_9129, R> createRecord(Class<R> recordType) {
		class_9139<class_9129, ?> cached = RECORD_CACHE.get(recordType);
		if (cached != null) {
			return (class_9139<class_9129, R>) cached;
		}

		// Registered before the components are resolved so that recursive records find it.
		LazyCodec<R> lazy = new LazyCodec<>();
		// putIfAbsent lets only one caller build a given type; any other caller returns the entry
		// that won.
		class_9139<class_9129, ?> concurrent = RECORD_CACHE.putIfAbsent(recordType, lazy);
		if (concurrent != null) {
			return (class_9139<class_9129, R>) concurrent;
		}

		try {
			RecordComponent[] components = recordType.getRecordComponents();
			Class<?>[] componentTypes = new Class<?>[components.length];
			class_9139<class_9129, Object>[] componentCodecs = new class_9139[components.length];

			for (int i = 0; i < components.length; i++) {
				componentTypes[i] = components[i].getType();
				// Goes through create(Type), which for a nested record component calls back into
				// createRecord and can hit the placeholder registered above.
				componentCodecs[i] = create(components[i].getGenericType());
				// Needed so invoke works on accessors of records that are not public.
				components[i].getAccessor().setAccessible(true);
			}

			Constructor<R> constructor;
			try {
				// The canonical constructor's parameter types are the component raw types in
				// declaration order, which is the order componentTypes was filled.
				constructor = recordType.getDeclaredConstructor(componentTypes);
				constructor.setAccessible(true);
			} catch (NoSuchMethodException exception) {
				throw new IllegalArgumentException("Record has no canonical constructor: " + recordType.getName(), exception);
			}

			class_9139<class_9129, R> codec = class_9139.method_56437(
					(buffer, value) -> {
						for (int i = 0; i < components.length; i++) {
							try {
								// An exception thrown by the accessor itself arrives wrapped in
								// InvocationTargetException.
								componentCodecs[i].encode(buffer, components[i].getAccessor().invoke(value));
							} catch (IllegalAccessException | InvocationTargetException exception) {
								throw new IllegalStateException("Cannot encode record component " + components[i].getName(), exception);
							}
						}
					},
					buffer -> {
						Object[] values = new Object[components.length];
						// Every component is read before construction, so a failing component
						// codec never leaves a half-built record. A constructor that rejects the
						// values surfaces as InvocationTargetException wrapped in
						// IllegalStateException.
						for (int i = 0; i < components.length; i++) values[i] = componentCodecs[i].decode(buffer);
						try {
							return constructor.newInstance(values);
						} catch (InstantiationException | IllegalAccessException | InvocationTargetException exception) {
							throw new IllegalStateException("Cannot decode record " + recordType.getName(), exception);
						}
					}
			);
			// The volatile write makes the finished codec visible to any thread already holding
			// the placeholder; the cached object and the returned object are the same.
			lazy.delegate = codec;
			return lazy;
		} catch (RuntimeException | Error exception) {
			// The two-argument remove deletes only this call's own placeholder, so a later call
			// can retry the build. Codecs for nested records that were already built stay cached.
			RECORD_CACHE.remove(recordType, lazy);
			throw exception;
		}
	}

	/**
	 * Boxed and primitive forms map to the same codec, and int and long use the VAR_ codecs. As a
	 * trace, List<Optional<UUID>> becomes list(optional(UUID)). A raw class that is neither an
	 * enum nor a record and not listed here throws.
	 */
	private static class_9139<class_9129, Object> create(Type type) {
		if (type instanceof Class<?> rawType) {
			if (rawType == Boolean.TYPE || rawType == Boolean.class) return asObject(NetworkCodecs.BOOL);
			if (rawType == Byte.TYPE || rawType == Byte.class) return asObject(NetworkCodecs.BYTE);
			if (rawType == Short.TYPE || rawType == Short.class) return asObject(NetworkCodecs.SHORT);
			if (rawType == Character.TYPE || rawType == Character.class) return asObject(NetworkCodecs.CHAR);
			if (rawType == Integer.TYPE || rawType == Integer.class) return asObject(NetworkCodecs.VAR_INT);
			if (rawType == Long.TYPE || rawType == Long.class) return asObject(NetworkCodecs.VAR_LONG);
			if (rawType == Float.TYPE || rawType == Float.class) return asObject(NetworkCodecs.FLOAT);
			if (rawType == Double.TYPE || rawType == Double.class) return asObject(NetworkCodecs.DOUBLE);
			if (rawType == byte[].class) return asObject(NetworkCodecs.byteArray());
			if (rawType == String.class) return asObject(NetworkCodecs.STRING);
			if (rawType == class_2960.class) return asObject(NetworkCodecs.RESOURCE_LOCATION);
			if (rawType == class_1799.class) return asObject(NetworkCodecs.itemStack());
			if (rawType == class_243.class) return asObject(NetworkCodecs.VEC3);
			if (rawType == class_2338.class) return asObject(NetworkCodecs.BLOCK_POS);
			if (rawType == UUID.class) return asObject(NetworkCodecs.UUID);
			if (rawType.isEnum()) return enumObject(rawType);
			if (rawType.isRecord()) return createRecordObject(rawType);
			throw new IllegalArgumentException("Unsupported record component type: " + rawType.getName());
		}

		// Only these four exact raw types are accepted; ArrayList<String>, wildcards and type
		// variables fall through to the exception below.
		if (type instanceof ParameterizedType parameterized) {
			Type raw = parameterized.getRawType();
			Type[] arguments = parameterized.getActualTypeArguments();
			if (raw == List.class) return asObject(NetworkCodecs.list(create(arguments[0])));
			if (raw == Set.class) return asObject(NetworkCodecs.set(create(arguments[0])));
			if (raw == Optional.class) return asObject(NetworkCodecs.optional(create(arguments[0])));
			if (raw == Map.class) return asObject(NetworkCodecs.map(create(arguments[0]), create(arguments[1])));
		}

		throw new IllegalArgumentException("Unsupported record component type: " + type.getTypeName());
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static class_9139<class_9129, Object> enumObject(Class<?> type) {
		// The cast through a wildcard is needed because a Class<?> cannot satisfy E extends
		// Enum<E>.
		return (class_9139<class_9129, Object>) (class_9139<?, ?>) NetworkCodecs.enumCodec((Class) type);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static class_9139<class_9129, Object> createRecordObject(Class<?> type) {
		return (class_9139<class_9129, Object>) (class_9139<?, ?>) createRecord((Class) type);
	}

	@SuppressWarnings("unchecked")
	private static <T> class_9139<class_9129, Object> asObject(class_9139<class_9129, T> codec) {
		return (class_9139<class_9129, Object>) codec;
	}

	/**
	 * Forwards encode and decode to a delegate that createRecord sets once the real codec is
	 * built.
	 */
	private static final class LazyCodec<T> implements class_9139<class_9129, T> {
		private volatile class_9139<class_9129, T> delegate;

		@Override
		public T decode(class_9129 buffer) {
			return delegate().decode(buffer);
		}

		@Override
		public void encode(class_9129 buffer, T value) {
			delegate().encode(buffer, value);
		}

		private class_9139<class_9129, T> delegate() {
			class_9139<class_9129, T> current = delegate;
			// Reached only when the codec is used before createRecord has assigned the delegate.
			if (current == null) throw new IllegalStateException("Recursive record codec was not initialized");
			return current;
		}
	}
}

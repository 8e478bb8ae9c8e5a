/*
 * Holds the mutable provider registry: per-key registration lists kept in insertion order, a map
 * from each provider handle to its registration, a generation counter that every add and every
 * successful remove raises, and a counter that hands out increasing order numbers. Map access is
 * synchronized on the instance, and the read methods return copies, so callers can iterate without
 * holding the lock. The nested Source subclasses decide whether a registration applies to a
 * context and how specific that match is; a smaller specificity number ranks earlier.
 */
package dev.ixdelix.gemini.capability.internal;

import dev.ixdelix.gemini.capability.BlockCapabilityContext;
import dev.ixdelix.gemini.capability.CapabilityContext;
import dev.ixdelix.gemini.capability.CapabilityKey;
import dev.ixdelix.gemini.capability.CapabilityProviderHandle;
import dev.ixdelix.gemini.capability.EntityCapabilityContext;
import dev.ixdelix.gemini.capability.ItemCapabilityContext;
import dev.ixdelix.gemini.capability.LevelCapabilityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public final class CapabilityRegistryState {
	/**
	 * LinkedHashMap keeps the keys in the order they were first registered; each list keeps its
	 * registrations in the order they were added.
	 */
	private final Map<CapabilityKey<?>, List<CapabilityRegistration<?>>> registrations = new LinkedHashMap<>();
	/**
	 * Also serves as the count of registered providers and the membership test for handles.
	 */
	private final Map<CapabilityProviderHandle, CapabilityRegistration<?>> handleLookup = new HashMap<>();
	private final CapabilityCache cache = new CapabilityCache();
	/**
	 * Starts as COLLECTING; only seal changes it, and no method moves it back.
	 */
	private State state = State.COLLECTING;
	private long nextOrder;

	/**
	 * Rejects new registrations once sealed; remove does not check the state, so removal still
	 * works after sealing.
	 */
	public synchronized void add(CapabilityProviderHandle handle, CapabilityRegistration<?> registration) {
		if (this.state == State.SEALED) {
			throw new IllegalStateException("Capability registry is sealed");
		}

		// computeIfAbsent creates the key's list on its first registration.
		this.registrations.computeIfAbsent(registration.key(), ignored -> new ArrayList<>()).add(registration);
		this.handleLookup.put(handle, registration);
		// Raising the generation after every change makes any value read from cacheGeneration
		// before the change stale.
		invalidateCaches();
	}

	public synchronized List<CapabilityRegistration<?>> registrations(CapabilityKey<?> key) {
		// The copy is immutable and unknown keys give an empty list, so callers may iterate or
		// sort without affecting the registry.
		return List.copyOf(this.registrations.getOrDefault(key, List.of()));
	}

	public synchronized void seal() {
		this.state = State.SEALED;
	}

	public synchronized boolean isSealed() {
		return this.state == State.SEALED;
	}

	public synchronized int size() {
		return this.handleLookup.size();
	}

	public synchronized List<CapabilityProviderHandle> handles() {
		return List.copyOf(this.handleLookup.keySet());
	}

	public synchronized void requireHandle(CapabilityProviderHandle handle) {
		if (!this.handleLookup.containsKey(handle)) {
			throw new IllegalStateException("Capability provider is not registered");
		}
	}

	public synchronized boolean containsHandle(CapabilityProviderHandle handle) {
		return this.handleLookup.containsKey(handle);
	}

	/**
	 * Returns false, and leaves the generation unchanged, when the handle was never registered or
	 * was already removed.
	 */
	public synchronized boolean remove(CapabilityProviderHandle handle) {
		CapabilityRegistration<?> registration = this.handleLookup.remove(handle);
		if (registration == null) {
			return false;
		}

		List<CapabilityRegistration<?>> keyRegistrations = this.registrations.get(registration.key());
		if (keyRegistrations != null) {
			keyRegistrations.remove(registration);
			if (keyRegistrations.isEmpty()) {
				// The emptied list is dropped, so the key disappears from the map, just as if it
				// had never been registered.
				this.registrations.remove(registration.key());
			}
		}

		invalidateCaches();
		return true;
	}

	/**
	 * Not synchronized, because the atomic counter in the cache is enough to make the increment
	 * safe.
	 */
	public void invalidateCaches() {
		this.cache.invalidate();
	}

	public long cacheGeneration() {
		return this.cache.generation();
	}

	/**
	 * Post-increment hands out 0, then 1, then 2, and so on; the lock keeps two threads from
	 * receiving the same number.
	 */
	public synchronized long nextOrder() {
		return this.nextOrder++;
	}

	public enum State {
		COLLECTING,
		SEALED
	}

	/**
	 * The constructor is private, so only the nested subclasses exist and the static factories are
	 * the only way to build a source.
	 */
	public abstract static class Source {
		private final Kind kind;

		private Source(Kind kind) {
			this.kind = kind;
		}

		public static Source blockEntityType(class_2591<?> type) {
			return new ExactSource(Kind.BLOCK_ENTITY_TYPE, type);
		}

		public static Source blockEntityClass(Class<? extends class_2586> type) {
			return new ClassSource(Kind.BLOCK_ENTITY_CLASS, type);
		}

		public static Source block(class_2248 block) {
			return new ExactSource(Kind.BLOCK, block);
		}

		public static Source entityType(class_1299<?> type) {
			return new ExactSource(Kind.ENTITY_TYPE, type);
		}

		public static Source entityClass(Class<? extends class_1297> type) {
			return new ClassSource(Kind.ENTITY_CLASS, type);
		}

		public static Source item(class_1792 item) {
			return new ExactSource(Kind.ITEM, item);
		}

		public static Source itemStack(Predicate<class_1799> predicate) {
			return new ItemStackSource(predicate);
		}

		public static Source level() {
			return new LevelSource();
		}

		public abstract boolean matches(CapabilityContext context);

		public abstract int specificity(CapabilityContext context);

		public abstract String displayName();

		public Kind kind() {
			return this.kind;
		}

		private enum Kind {
			BLOCK_ENTITY_TYPE,
			BLOCK_ENTITY_CLASS,
			BLOCK,
			ENTITY_TYPE,
			ENTITY_CLASS,
			ITEM,
			ITEM_STACK,
			LEVEL
		}

		private static final class ExactSource extends Source {
			private final Object identity;

			private ExactSource(Kind kind, Object identity) {
				super(kind);
				// Rejects a null identity at construction time, because matches compares with
				// reference equality and a null identity would otherwise fail only when a lookup
				// runs.
				this.identity = Objects.requireNonNull(identity, "identity");
			}

			@Override
			public boolean matches(CapabilityContext context) {
				return switch (kind()) {
					// A block context may lack a block entity; the null check makes such contexts
					// never match a block entity type source.
					case BLOCK_ENTITY_TYPE -> context instanceof BlockCapabilityContext block && block.blockEntity() != null && block.blockEntity().method_11017() == this.identity;
					case BLOCK -> context instanceof BlockCapabilityContext block && block.state().method_26204() == this.identity;
					case ENTITY_TYPE -> context instanceof EntityCapabilityContext entity && entity.entity().method_5864() == this.identity;
					case ITEM -> context instanceof ItemCapabilityContext item && item.stack().method_7909() == this.identity;
					default -> false;
				};
			}

			@Override
			public int specificity(CapabilityContext context) {
				return switch (kind()) {
					// Exact type and item matches rank first at 0, ahead of class matches at 10
					// and above, item stack predicates at 20 and blocks at 50.
					case BLOCK_ENTITY_TYPE, ENTITY_TYPE, ITEM -> 0;
					case BLOCK -> 50;
					default -> 100;
				};
			}

			@Override
			public String displayName() {
				return kind().name() + "[" + this.identity + "]";
			}
		}

		private static final class ClassSource extends Source {
			private final Class<?> type;

			private ClassSource(Kind kind, Class<?> type) {
				super(kind);
				this.type = Objects.requireNonNull(type, "type");
			}

			@Override
			public boolean matches(CapabilityContext context) {
				return switch (kind()) {
					// isInstance also accepts subclasses of the registered class, so one class
					// source can match many block entity or entity types.
					case BLOCK_ENTITY_CLASS -> context instanceof BlockCapabilityContext block && block.blockEntity() != null && this.type.isInstance(block.blockEntity());
					case ENTITY_CLASS -> context instanceof EntityCapabilityContext entity && this.type.isInstance(entity.entity());
					default -> false;
				};
			}

			@Override
			public int specificity(CapabilityContext context) {
				// The casts assume matches already returned true for this context; called on a
				// context of another kind, they throw ClassCastException.
				Class<?> actual = switch (kind()) {
					case BLOCK_ENTITY_CLASS -> ((BlockCapabilityContext) context).blockEntity().getClass();
					case ENTITY_CLASS -> ((EntityCapabilityContext) context).entity().getClass();
					default -> this.type;
				};

				// For example, a source for the entity's own class scores 10 and a source for its
				// direct superclass scores 11, so the closer class sorts first.
				return 10 + distance(actual, this.type);
			}

			@Override
			public String displayName() {
				return kind().name() + "[" + this.type.getName() + "]";
			}
		}

		private static final class ItemStackSource extends Source {
			private final Predicate<class_1799> predicate;

			private ItemStackSource(Predicate<class_1799> predicate) {
				super(Kind.ITEM_STACK);
				this.predicate = Objects.requireNonNull(predicate, "predicate");
			}

			@Override
			public boolean matches(CapabilityContext context) {
				return context instanceof ItemCapabilityContext item && this.predicate.test(item.stack());
			}

			@Override
			public int specificity(CapabilityContext context) {
				return 20;
			}

			@Override
			public String displayName() {
				return "ITEM_STACK";
			}
		}

		private static final class LevelSource extends Source {
			private LevelSource() {
				super(Kind.LEVEL);
			}

			@Override
			public boolean matches(CapabilityContext context) {
				return context instanceof LevelCapabilityContext;
			}

			@Override
			public int specificity(CapabilityContext context) {
				return 100;
			}

			@Override
			public String displayName() {
				return "LEVEL";
			}
		}

		// Number of superclass steps from actual up to expected; a large value when expected is not an ancestor.
		private static int distance(Class<?> actual, Class<?> expected) {
			int distance = 0;
			// Only the superclass chain is walked, so an interface never counts as an ancestor: an
			// interface class source can still match through isInstance, but it scores 10 plus
			// Integer.MAX_VALUE / 2 and sorts after every other match.
			for (Class<?> current = actual; current != null; current = current.getSuperclass()) {
				if (current == expected) {
					return distance;
				}

				distance++;
			}

			// Half of Integer.MAX_VALUE leaves room for the added 10 without int overflow.
			return Integer.MAX_VALUE / 2;
		}
	}
}

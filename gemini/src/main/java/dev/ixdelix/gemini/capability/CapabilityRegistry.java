/*
 * Stores capability providers under a CapabilityKey and a source, and answers a lookup by walking
 * the matching registrations in the order CapabilityLookupInternals.order gives for the context.
 * Each public register method null-checks its target, wraps it in a CapabilityRegistryState.Source
 * and passes it to the synchronized register, which stamps an insertion order and returns a
 * handle. find, findAll and provides seal the state before they read, so registration is expected
 * to finish before the first lookup. Handles call back into invalidate, unregister and
 * isRegistered.
 */
package dev.ixdelix.gemini.capability;

import dev.ixdelix.gemini.capability.internal.CapabilityLookupInternals;
import dev.ixdelix.gemini.capability.internal.CapabilityRegistration;
import dev.ixdelix.gemini.capability.internal.CapabilityRegistryState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

public final class CapabilityRegistry {
	/**
	 * Holds the registrations, handles, order counter, seal flag and caches that every method here
	 * reads or changes.
	 */
	private final CapabilityRegistryState state = new CapabilityRegistryState();

	public <T> CapabilityProviderHandle registerBlockEntity(
		CapabilityKey<T> key,
		class_2591<?> type,
		CapabilityProvider<T, BlockCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(type, "type");
		return register(key, CapabilityRegistryState.Source.blockEntityType(type), provider, priority);
	}

	public <T> CapabilityProviderHandle registerBlockEntityClass(
		CapabilityKey<T> key,
		Class<? extends class_2586> type,
		CapabilityProvider<T, BlockCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(type, "type");
		return register(key, CapabilityRegistryState.Source.blockEntityClass(type), provider, priority);
	}

	public <T> CapabilityProviderHandle registerBlock(
		CapabilityKey<T> key,
		class_2248 block,
		CapabilityProvider<T, BlockCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(block, "block");
		return register(key, CapabilityRegistryState.Source.block(block), provider, priority);
	}

	public <T> CapabilityProviderHandle registerEntity(
		CapabilityKey<T> key,
		class_1299<?> type,
		CapabilityProvider<T, EntityCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(type, "type");
		return register(key, CapabilityRegistryState.Source.entityType(type), provider, priority);
	}

	public <T> CapabilityProviderHandle registerEntityClass(
		CapabilityKey<T> key,
		Class<? extends class_1297> type,
		CapabilityProvider<T, EntityCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(type, "type");
		return register(key, CapabilityRegistryState.Source.entityClass(type), provider, priority);
	}

	public <T> CapabilityProviderHandle registerItem(
		CapabilityKey<T> key,
		class_1792 item,
		CapabilityProvider<T, ItemCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(item, "item");
		return register(key, CapabilityRegistryState.Source.item(item), provider, priority);
	}

	/**
	 * This source matches stacks with an arbitrary predicate on the class_1799 rather than with a
	 * fixed item.
	 */
	public <T> CapabilityProviderHandle registerItemStack(
		CapabilityKey<T> key,
		Predicate<class_1799> predicate,
		CapabilityProvider<T, ItemCapabilityContext> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(predicate, "predicate");
		return register(key, CapabilityRegistryState.Source.itemStack(predicate), provider, priority);
	}

	/**
	 * A level provider has no target to key on, so Source.level() takes no argument.
	 */
	public <T> CapabilityProviderHandle registerLevel(
		CapabilityKey<T> key,
		CapabilityProvider<T, LevelCapabilityContext> provider,
		CapabilityPriority priority
	) {
		return register(key, CapabilityRegistryState.Source.level(), provider, priority);
	}

	/**
	 * Returns the first present result among the ordered registrations, and later providers are
	 * not queried once one answers. The unchecked cast holds because register only files a
	 * provider for T under a key typed T.
	 */
	public <T> Optional<T> find(CapabilityKey<T> key, CapabilityContext context) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(context, "context");
		// Any lookup seals the registry
		this.state.seal();

		for (CapabilityRegistration<?> registration : ordered(key, context)) {
			Optional<?> result = registration.find(context);
			if (result.isPresent()) {
				@SuppressWarnings("unchecked")
				T value = (T) result.get();
				return Optional.of(value);
			}
		}

		return Optional.empty();
	}

	/**
	 * Queries every ordered registration and keeps each present value in lookup order. Providers
	 * that return empty are skipped.
	 */
	public <T> List<T> findAll(CapabilityKey<T> key, CapabilityContext context) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(context, "context");
		this.state.seal();
		List<T> results = new ArrayList<>();
		for (CapabilityRegistration<?> registration : ordered(key, context)) {
			Optional<?> result = registration.find(context);
			if (result.isPresent()) {
				@SuppressWarnings("unchecked")
				T value = (T) result.get();
				results.add(value);
			}
		}
		// Returns an unmodifiable copy, so callers cannot change the collected results.
		return List.copyOf(results);
	}

	/**
	 * Delegates to find, so it also seals the registry and stops at the first provider that
	 * answers.
	 */
	public boolean provides(CapabilityKey<?> key, CapabilityContext context) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(context, "context");
		return find(key, context).isPresent();
	}

	/**
	 * Lets callers freeze the registry before the first lookup does it.
	 */
	public synchronized void seal() {
		this.state.seal();
	}

	public boolean isSealed() {
		return this.state.isSealed();
	}

	public int providerCount() {
		return this.state.size();
	}

	/**
	 * Snapshot copy of the current handles that later registrations or removals do not change.
	 */
	public List<CapabilityProviderHandle> handles() {
		return List.copyOf(this.state.handles());
	}

	/**
	 * requireHandle rejects a handle the state does not hold. invalidateCaches takes no handle, so
	 * it clears caches for the whole state rather than for this registration alone.
	 */
	synchronized void invalidate(CapabilityProviderHandle handle) {
		this.state.requireHandle(handle);
		this.state.invalidateCaches();
	}

	/**
	 * Synchronized like register, so a removal cannot interleave with an addition.
	 */
	synchronized boolean unregister(CapabilityProviderHandle handle) {
		return this.state.remove(handle);
	}

	boolean isRegistered(CapabilityProviderHandle handle) {
		return this.state.containsHandle(handle);
	}

	/**
	 * Common path for every register method, where key, provider and priority are null-checked
	 * once instead of in each public overload.
	 */
	private synchronized <T, C extends CapabilityContext> CapabilityProviderHandle register(
		CapabilityKey<T> key,
		CapabilityRegistryState.Source source,
		CapabilityProvider<T, C> provider,
		CapabilityPriority priority
	) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(source, "source");
		Objects.requireNonNull(provider, "provider");
		Objects.requireNonNull(priority, "priority");
		// Stamps each registration with the value from nextOrder, so every registration carries
		// its insertion sequence.
		CapabilityRegistration<T> registration = new CapabilityRegistration<>(key, source, provider, priority, this.state.nextOrder());
		CapabilityProviderHandle handle = new CapabilityProviderHandle(this, registration);
		this.state.add(handle, registration);
		return handle;
	}

	/**
	 * Fetches the registrations stored under this key and lets CapabilityLookupInternals.order
	 * arrange them for the context.
	 */
	private List<CapabilityRegistration<?>> ordered(CapabilityKey<?> key, CapabilityContext context) {
		return CapabilityLookupInternals.order(this.state.registrations(key), context);
	}
}

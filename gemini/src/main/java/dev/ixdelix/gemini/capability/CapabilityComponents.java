/*
 * Builds CapabilityProvider lambdas that fetch a Component through a ComponentKey from the
 * context's target (block entity, entity, item stack or level) and turn it into a view with the
 * caller's factory. Each factory method checks its arguments when it is called, so a null key or
 * factory fails when the provider is built, not at lookup time. The returned provider yields empty
 * whenever maybeGet finds no component.
 */
package dev.ixdelix.gemini.capability;

import dev.ixdelix.gemini.component.Component;
import dev.ixdelix.gemini.component.ComponentKey;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class CapabilityComponents {
	private CapabilityComponents() {
	}

	/**
	 * Adapts a one-argument factory to the BiFunction overload and ignores the context.
	 */
	public static <C extends Component, V> CapabilityProvider<V, BlockCapabilityContext> blockEntity(ComponentKey<C> key, Function<C, V> viewFactory) {
		return blockEntity(key, (component, ignored) -> viewFactory.apply(component));
	}

	public static <C extends Component, V> CapabilityProvider<V, BlockCapabilityContext> blockEntity(ComponentKey<C> key, BiFunction<C, BlockCapabilityContext, V> viewFactory) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(viewFactory, "viewFactory");
		// A block context may have no block entity, and the null check returns empty instead of
		// passing null to maybeGet. Only this factory hands the context to the view factory as
		// well, so the view can read fields such as its direction.
		return context -> context.blockEntity() == null
			? Optional.empty()
			: key.maybeGet(context.blockEntity()).map(component -> viewFactory.apply(component, context));
	}

	public static <C extends Component, V> CapabilityProvider<V, EntityCapabilityContext> entity(ComponentKey<C> key, Function<C, V> viewFactory) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(viewFactory, "viewFactory");
		return context -> key.maybeGet(context.entity()).map(viewFactory);
	}

	public static <C extends Component, V> CapabilityProvider<V, ItemCapabilityContext> itemStack(ComponentKey<C> key, Function<C, V> viewFactory) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(viewFactory, "viewFactory");
		return context -> key.maybeGet(context.stack()).map(viewFactory);
	}

	public static <C extends Component, V> CapabilityProvider<V, LevelCapabilityContext> level(ComponentKey<C> key, Function<C, V> viewFactory) {
		Objects.requireNonNull(key, "key");
		Objects.requireNonNull(viewFactory, "viewFactory");
		return context -> key.maybeGet(context.level()).map(viewFactory);
	}
}

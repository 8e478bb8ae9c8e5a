/*
 * Hands registry container classes to FieldRegistrationHandler. all, and the varargs init that
 * forwards to it, pick a branch by the first container interface the class implements, checked as
 * item, block, block entity, entity, mob effect, then sound event. A class implementing several
 * interfaces takes the first match, and a class implementing none throws IllegalArgumentException.
 * The typed methods and the one-argument register use namespace "gemini" with inner-class
 * recursion on; the three-argument register lets callers set both.
 */
package dev.ixdelix.gemini.registration;

import dev.ixdelix.gemini.registration.container.BlockEntityRegistryContainer;
import dev.ixdelix.gemini.registration.container.BlockRegistryContainer;
import dev.ixdelix.gemini.registration.container.EntityRegistryContainer;
import dev.ixdelix.gemini.registration.container.ItemRegistryContainer;
import dev.ixdelix.gemini.registration.container.MobEffectRegistryContainer;
import dev.ixdelix.gemini.registration.container.SoundEventRegistryContainer;
import dev.ixdelix.gemini.registration.internal.FieldRegistrationHandler;

public final class GeminiRegistration {
	private GeminiRegistration() {
	}

	/**
	 * Does nothing and registers nothing.
	 */
	public static void init() {
	}

	public static void init(Class<?>... containers) {
		all(containers);
	}

	/**
	 * An empty array does nothing. A null element throws from isAssignableFrom. Containers are
	 * registered in array order, and a class that matches no branch throws, leaving the earlier
	 * ones already registered.
	 */
	public static void all(Class<?>... containers) {
		for (Class<?> container : containers) {
			if (ItemRegistryContainer.class.isAssignableFrom(container)) {
				items(container.asSubclass(ItemRegistryContainer.class));
			} else if (BlockRegistryContainer.class.isAssignableFrom(container)) {
				blocks(container.asSubclass(BlockRegistryContainer.class));
			} else if (BlockEntityRegistryContainer.class.isAssignableFrom(container)) {
				blockEntities(container.asSubclass(BlockEntityRegistryContainer.class));
			} else if (EntityRegistryContainer.class.isAssignableFrom(container)) {
				entities(container.asSubclass(EntityRegistryContainer.class));
			} else if (MobEffectRegistryContainer.class.isAssignableFrom(container)) {
				mobEffects(container.asSubclass(MobEffectRegistryContainer.class));
			} else if (SoundEventRegistryContainer.class.isAssignableFrom(container)) {
				soundEvents(container.asSubclass(SoundEventRegistryContainer.class));
			} else {
				throw new IllegalArgumentException(
						"Unsupported registry container: " + container.getName()
				);
			}
		}
	}

	public static void items(Class<? extends ItemRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void blocks(Class<? extends BlockRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void blockEntities(Class<? extends BlockEntityRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void entities(Class<? extends EntityRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void mobEffects(Class<? extends MobEffectRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void soundEvents(Class<? extends SoundEventRegistryContainer> container) {
		register(container, "gemini", true);
	}

	public static void register(Class<? extends AutoRegistryContainer<?>> container) {
		register(container, "gemini", true);
	}

	public static void register(Class<? extends AutoRegistryContainer<?>> container, String namespace) {
		register(container, namespace, true);
	}

	/**
	 * The other register overloads and the typed methods all end here.
	 */
	public static void register(
			Class<? extends AutoRegistryContainer<?>> container,
			String namespace,
			boolean recurseIntoInnerClasses
	) {
		registerUnchecked(container, namespace, recurseIntoInnerClasses);
	}

	/**
	 * The cast is unchecked because a generic Class cannot be narrowed with a checked cast. It is
	 * erased, so nothing is checked at runtime.
	 */
	@SuppressWarnings("unchecked")
	private static void registerUnchecked(
			Class<? extends AutoRegistryContainer<?>> container,
			String namespace,
			boolean recurseIntoInnerClasses
	) {
		FieldRegistrationHandler.register(
				(Class<AutoRegistryContainer<?>>) container,
				namespace,
				recurseIntoInnerClasses
		);
	}
}

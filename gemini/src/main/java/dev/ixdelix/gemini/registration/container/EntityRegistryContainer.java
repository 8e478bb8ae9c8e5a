/* A container of entity types: its static fields go into class_7923.field_41177. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * T is the wildcard type class_1299<?> throughout, because entity types are generic.
 */
public interface EntityRegistryContainer extends AutoRegistryContainer<class_1299<?>> {
	@Override
	default class_2378<class_1299<?>> getRegistry() {
		return class_7923.field_41177;
	}

	@Override
	@SuppressWarnings("unchecked")
	default Class<class_1299<?>> getTargetFieldType() {
		// class_1299.class is a raw Class, so it is cast through Class<?> to reach
		// Class<class_1299<?>>; at run time isInstance checks only the raw class, so every
		// class_1299 value matches.
		return (Class<class_1299<?>>) (Class<?>) class_1299.class;
	}
}

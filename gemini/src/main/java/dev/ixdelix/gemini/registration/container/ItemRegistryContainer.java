/* A container of items: its static fields go into class_7923.field_41178. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public interface ItemRegistryContainer extends AutoRegistryContainer<class_1792> {
	@Override
	default class_2378<class_1792> getRegistry() {
		// One static registry shared by every implementing container, whatever instance the
		// handler builds.
		return class_7923.field_41178;
	}

	@Override
	default Class<class_1792> getTargetFieldType() {
		// Matching uses isInstance, so a static field holding a class_1792 subclass is registered
		// too, under its lowercased field name.
		return class_1792.class;
	}
}

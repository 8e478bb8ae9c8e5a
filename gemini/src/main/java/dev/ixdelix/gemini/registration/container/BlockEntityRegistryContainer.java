/* A container of block entity types: its static fields go into class_7923.field_41181. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_2591;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public interface BlockEntityRegistryContainer extends AutoRegistryContainer<class_2591<?>> {
	@Override
	default class_2378<class_2591<?>> getRegistry() {
		return class_7923.field_41181;
	}

	@Override
	@SuppressWarnings("unchecked")
	default Class<class_2591<?>> getTargetFieldType() {
		return (Class<class_2591<?>>) (Class<?>) class_2591.class;
	}
}

/* A container of blocks: its static fields go into class_7923.field_41175. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

/**
 * Implementing this gives both defaults, so a container class only declares static class_2248
 * fields and has them registered.
 */
public interface BlockRegistryContainer extends AutoRegistryContainer<class_2248> {
	@Override
	default class_2378<class_2248> getRegistry() {
		// Every implementing container writes into this one static registry; no instance state is
		// read.
		return class_7923.field_41175;
	}

	@Override
	default Class<class_2248> getTargetFieldType() {
		// Fields are matched with isInstance, so values of class_2248 subclasses are registered
		// too.
		return class_2248.class;
	}
}

/* A container of sound events: its static fields go into class_7923.field_41172. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_3414;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public interface SoundEventRegistryContainer extends AutoRegistryContainer<class_3414> {
	@Override
	default class_2378<class_3414> getRegistry() {
		return class_7923.field_41172;
	}

	@Override
	default Class<class_3414> getTargetFieldType() {
		return class_3414.class;
	}
}

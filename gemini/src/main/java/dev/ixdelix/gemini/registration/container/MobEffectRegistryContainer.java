/* A container of mob effects: its static fields go into class_7923.field_41174. */
package dev.ixdelix.gemini.registration.container;

import dev.ixdelix.gemini.registration.AutoRegistryContainer;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public interface MobEffectRegistryContainer extends AutoRegistryContainer<class_1291> {
	@Override
	default class_2378<class_1291> getRegistry() {
		return class_7923.field_41174;
	}

	@Override
	default Class<class_1291> getTargetFieldType() {
		return class_1291.class;
	}
}

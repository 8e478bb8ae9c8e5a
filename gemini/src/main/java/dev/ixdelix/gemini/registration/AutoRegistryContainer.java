/* A class whose static fields are registry objects of type T: each goes into getRegistry() under namespace:<field name>. */
package dev.ixdelix.gemini.registration;

import net.minecraft.class_2378;

public interface AutoRegistryContainer<T> extends FieldProcessingSubject<T> {
	class_2378<T> getRegistry();
}

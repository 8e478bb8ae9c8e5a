/*
 * Pairs a class_2960 id with a function that turns a capability value into an untyped exported
 * object.
 */
package dev.ixdelix.gemini.capability;

import net.minecraft.class_2960;

public interface CapabilityExporter<T> {
	class_2960 id();

	Object export(T value);
}

/*
 * Callback that registers a value under an id; from adapts a class_2378 through method_10230.
 */
package dev.ixdelix.gemini.registration;

import net.minecraft.class_2378;
import net.minecraft.class_2960;

@FunctionalInterface
public interface RegistrySink<T> {
	T register(class_2960 id, T value);

	static <T> RegistrySink<T> from(class_2378<T> registry) {
		return (id, value) -> class_2378.method_10230(registry, id, value);
	}
}

/*
 * Typed key for a capability that stores only its class_2960 id, so keys with equal ids are equal
 * whatever T is.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_2960;

public record CapabilityKey<T>(class_2960 id) {
	public CapabilityKey {
		Objects.requireNonNull(id, "id");
	}

	public static <T> CapabilityKey<T> create(class_2960 id) {
		return new CapabilityKey<>(id);
	}
}

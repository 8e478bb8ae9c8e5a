/*
 * Lookup context for an entity plus an optional class_2350 value. The entity is required, and the
 * constructor throws on null.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public record EntityCapabilityContext(class_1297 entity, @Nullable class_2350 direction) implements CapabilityContext {
	public EntityCapabilityContext {
		Objects.requireNonNull(entity, "entity");
	}
}

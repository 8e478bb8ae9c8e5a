/*
 * Lookup context for a whole class_1937 level. The constructor rejects a null level.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public record LevelCapabilityContext(class_1937 level) implements CapabilityContext {
	public LevelCapabilityContext {
		Objects.requireNonNull(level, "level");
	}

	/**
	 * Level contexts carry no class_2350 value, so this always returns null.
	 */
	@Override
	@Nullable
	public class_2350 direction() {
		return null;
	}
}

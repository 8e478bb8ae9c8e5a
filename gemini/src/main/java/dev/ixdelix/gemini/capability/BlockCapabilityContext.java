/*
 * Lookup context for a block position in a class_1937 level. Level, position and class_2680 state
 * are required; the class_2586 block entity and the class_2350 side may be null.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public record BlockCapabilityContext(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, @Nullable class_2350 direction) implements CapabilityContext {
	public BlockCapabilityContext {
		Objects.requireNonNull(level, "level");
		Objects.requireNonNull(pos, "pos");
		Objects.requireNonNull(state, "state");
	}
}

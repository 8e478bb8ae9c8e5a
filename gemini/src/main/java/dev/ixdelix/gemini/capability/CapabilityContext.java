/*
 * Closed set of lookup contexts the registry accepts. Each may report an optional class_2350
 * value, which is null when none applies.
 */
package dev.ixdelix.gemini.capability;

import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public sealed interface CapabilityContext permits BlockCapabilityContext, EntityCapabilityContext, ItemCapabilityContext, LevelCapabilityContext {
	@Nullable
	class_2350 direction();
}

/*
 * Lookup context for an item stack with an optional class_1309 holder and an optional slot string.
 * Only the stack is required.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

import org.jetbrains.annotations.Nullable;

public record ItemCapabilityContext(class_1799 stack, @Nullable class_1309 holder, @Nullable String slotContext) implements CapabilityContext {
	public ItemCapabilityContext {
		Objects.requireNonNull(stack, "stack");
	}

	/**
	 * Item contexts never carry a class_2350 value, so providers always see null here.
	 */
	@Override
	@Nullable
	public class_2350 direction() {
		return null;
	}
}

/*
 * Immutable fluid amount with its class_6880 holder and class_9326 components. The constructor
 * rejects null parts and negative amounts, so an amount of -1 throws IllegalArgumentException.
 */
package dev.ixdelix.gemini.capability;

import java.util.Objects;

import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9326;

public record GeminiFluidStack(class_6880<class_3611> fluid, long amount, class_9326 components) {
	public GeminiFluidStack {
		Objects.requireNonNull(fluid, "fluid");
		Objects.requireNonNull(components, "components");
		if (amount < 0L) {
			throw new IllegalArgumentException("Fluid amount cannot be negative");
		}
	}

	public static GeminiFluidStack empty() {
		return new GeminiFluidStack(class_7923.field_41173.method_47983(class_3612.field_15906), 0L, class_9326.field_49588);
	}

	/**
	 * Either test alone makes the stack empty. A zero amount of any fluid is empty, and so is any
	 * amount of class_3612.field_15906, the fluid that empty() uses.
	 */
	public boolean isEmpty() {
		return amount == 0L || fluid.comp_349() == class_3612.field_15906;
	}

	public GeminiFluidStack withAmount(long amount) {
		return new GeminiFluidStack(fluid, amount, components);
	}

	/**
	 * Builds a new record from the same fields, so the holder and components are shared with the
	 * original, not copied.
	 */
	public GeminiFluidStack copy() {
		return new GeminiFluidStack(fluid, amount, components);
	}
}

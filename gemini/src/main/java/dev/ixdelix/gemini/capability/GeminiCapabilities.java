/*
 * Declares the built-in item, fluid and energy capability keys and holds the one shared
 * CapabilityRegistry.
 */
package dev.ixdelix.gemini.capability;

import dev.ixdelix.gemini.Gemini;

public final class GeminiCapabilities {
	public static final CapabilityKey<ItemStorageView> ITEM_STORAGE = CapabilityKey.create(Gemini.id("item_storage"));
	public static final CapabilityKey<FluidStorageView> FLUID_STORAGE = CapabilityKey.create(Gemini.id("fluid_storage"));
	public static final CapabilityKey<EnergyStorageView> ENERGY = CapabilityKey.create(Gemini.id("energy"));

	/**
	 * One registry for the whole process, so the first lookup through registry() seals it for
	 * every caller.
	 */
	private static final CapabilityRegistry REGISTRY = new CapabilityRegistry();

	private GeminiCapabilities() {
	}

	public static CapabilityRegistry registry() {
		return REGISTRY;
	}
}

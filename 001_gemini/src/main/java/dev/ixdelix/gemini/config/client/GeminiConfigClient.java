package dev.ixdelix.gemini.config.client;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;
import dev.ixdelix.gemini.config.client.internal.ConfigHubScreen;
import dev.ixdelix.gemini.config.client.internal.ConfigScreen;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class GeminiConfigClient {
	private GeminiConfigClient() {
	}

	public static class_437 createScreen(class_437 parent, ConfigHandle<?> handle) {
		return new ConfigScreen(parent, handle);
	}

	/**
	 * Throws for an unknown id instead of returning null, so callers never get a screen without a
	 * handle.
	 */
	public static class_437 createScreen(class_437 parent, class_2960 id) {
		ConfigHandle<?> handle = GeminiConfig.get(id);
		if (handle == null) {
			throw new IllegalArgumentException("No config registered for " + id);
		}

		return createScreen(parent, handle);
	}

	public static class_437 createHubScreen(class_437 parent) {
		return new ConfigHubScreen(parent);
	}

	/**
	 * The new screen replaces the current one. Closing it returns to parent.
	 */
	public static void open(class_437 parent, ConfigHandle<?> handle) {
		class_310.method_1551().method_1507(createScreen(parent, handle));
	}

	public static void open(class_437 parent, class_2960 id) {
		class_310.method_1551().method_1507(createScreen(parent, id));
	}

	public static void openHub(class_437 parent) {
		class_310.method_1551().method_1507(createHubScreen(parent));
	}

	/**
	 * False until at least one config has been registered.
	 */
	public static boolean hasConfigs() {
		return !GeminiConfig.all().isEmpty();
	}
}

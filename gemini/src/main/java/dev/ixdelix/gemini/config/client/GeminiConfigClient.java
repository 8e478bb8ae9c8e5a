/*
 * Client helpers that build config screens and defer opening them. open and openHub only store the
 * built screen in the volatile pending slot; the end-of-tick listener that init registers shows it
 * on the next tick and clears the slot. init must therefore run before opening has any visible
 * effect, and a second request within one tick replaces the first.
 */
package dev.ixdelix.gemini.config.client;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;
import dev.ixdelix.gemini.config.client.internal.ConfigHubScreen;
import dev.ixdelix.gemini.config.client.internal.ConfigScreen;

import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_2960;
import net.minecraft.class_437;

public final class GeminiConfigClient {
	/**
	 * The screen open or openHub asked for, shown at the end of the next client tick so the command's
	 * own reply does not close it.
	 */
	private static volatile class_437 pending;

	private GeminiConfigClient() {
	}

	public static void init() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			class_437 screen = pending;
			if (screen != null) {
				// Clearing the slot before showing means each request is shown once, not again on
				// every later tick.
				pending = null;
				client.method_1507(screen);
			}
		});
	}

	public static class_437 createScreen(class_437 parent, ConfigHandle<?> handle) {
		return new ConfigScreen(parent, handle);
	}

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

	public static void open(class_437 parent, ConfigHandle<?> handle) {
		// The screen is built right away, so an unknown id throws here rather than later inside
		// the tick listener.
		pending = createScreen(parent, handle);
	}

	public static void open(class_437 parent, class_2960 id) {
		pending = createScreen(parent, id);
	}

	public static void openHub(class_437 parent) {
		pending = createHubScreen(parent);
	}

	public static void openHub(class_437 parent, List<ConfigHandle<?>> configs) {
		pending = new ConfigHubScreen(parent, configs);
	}

	public static boolean hasConfigs() {
		return !GeminiConfig.all().isEmpty();
	}
}

/*
 * Static facade that forwards registration, lookup, reload and save to ConfigManager. Every
 * register overload ends in the id-based one, and the class-only form derives namespace, name and
 * nesting from an optional @Config annotation.
 */
package dev.ixdelix.gemini.config;

import dev.ixdelix.gemini.config.internal.ConfigManager;

import java.nio.file.Path;
import java.util.Collection;

import net.minecraft.class_2960;

public final class GeminiConfig {
	private GeminiConfig() {
	}

	public static void init() {
		ConfigManager.init();
	}

	public static <T> ConfigHandle<T> register(Class<T> type) {
		Config declaration = type.getAnnotation(Config.class);
		// A missing annotation or blank namespace gives gemini, and a blank name gives the
		// snake-cased simple class name; nesting defaults to true when the annotation is missing.
		String namespace = declaration == null || declaration.namespace().isBlank() ? "gemini" : declaration.namespace();
		String name = declaration == null || declaration.value().isBlank() ? snakeCase(type.getSimpleName()) : declaration.value();
		boolean nested = declaration == null || declaration.nested();
		return register(namespace, name, nested, type);
	}

	public static <T> ConfigHandle<T> register(String namespace, String name, Class<T> type) {
		return register(namespace, name, true, type);
	}

	public static <T> ConfigHandle<T> register(String namespace, String name, boolean nested, Class<T> type) {
		return register(class_2960.method_60655(namespace, name), nested, type);
	}

	public static <T> ConfigHandle<T> register(class_2960 id, boolean nested, Class<T> type) {
		return ConfigManager.register(id, nested, type);
	}

	public static ConfigHandle<?> get(class_2960 id) {
		return ConfigManager.get(id);
	}

	public static <T> ConfigHandle<T> get(Class<T> type) {
		return ConfigManager.get(type);
	}

	public static Collection<ConfigHandle<?>> all() {
		return ConfigManager.all();
	}

	public static Path root() {
		return ConfigManager.root();
	}

	public static void reloadAll() {
		ConfigManager.reloadAll();
	}

	public static void saveAll() {
		ConfigManager.saveAll();
	}

	/**
	 * Lower-cases every character and puts an underscore before each upper-case one except at the
	 * start: ClientSettings becomes client_settings, and HTTPConfig becomes h_t_t_p_config because
	 * each capital is split on its own.
	 */
	private static String snakeCase(String value) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char character = value.charAt(i);
			if (Character.isUpperCase(character)) {
				if (!result.isEmpty()) {
					result.append('_');
				}

				result.append(Character.toLowerCase(character));
			} else {
				result.append(Character.toLowerCase(character));
			}
		}

		return result.toString();
	}
}

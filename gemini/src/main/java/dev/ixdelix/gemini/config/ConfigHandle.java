package dev.ixdelix.gemini.config;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2960;

/**
 * ConfigScreen stages every edit. It calls save on Done and reload on any other close, so staged
 * values never outlive the screen unless saved. Option paths address nested fields with dots.
 */
public interface ConfigHandle<T> {
	/**
	 * Returns the id this config is registered under.
	 */
	class_2960 id();

	/**
	 * Returns this config file path.
	 */
	Path path();

	/**
	 * Returns this config's class type.
	 */
	Class<T> type();

	/**
	 * Returns the current deserialized config object.
	 */
	T value();

	/**
	 * Returns UI-friendly options for the current config values.
	 */
	List<ConfigOption> options();

	/**
	 * Returns the current value for a dot-separated option path.
	 */
	Object get(String optionPath);

	/**
	 * Stages a dot-separated option path edit without writing the file.
	 */
	void stage(String optionPath, Object value);

	/**
	 * Updates a dot-separated option path.
	 */
	void set(String optionPath, Object value);

	/**
	 * Commits staged edits.
	 */
	void save();

	/**
	 * Discards staged edits.
	 */
	void reload();

	/**
	 * Restores a dot-separated option path to its default value.
	 */
	void reset(String optionPath);

	/**
	 * Restores the whole config object to defaults.
	 */
	void resetAll();

	/**
	 * Returns true when an option marked with @RestartRequired has changed.
	 */
	boolean needsRestart();

	/**
	 * Adds a config update listener.
	 */
	void addListener(Consumer<? super T> listener);

	/**
	 * Removes a config update listener.
	 */
	void removeListener(Consumer<? super T> listener);
}

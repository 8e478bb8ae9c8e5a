/*
 * Immutable view of one option for a UI: its path, label key, comment, value kind, current and
 * default values, numeric bounds, enum choices and flags. The compact constructor rejects a null
 * path, key, comment or kind, and freezes list values and choices, so later changes to the
 * caller's lists never show through.
 */
package dev.ixdelix.gemini.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public record ConfigOption(
		String path,
		String translationKey,
		String comment,
		ConfigValueType type,
		Object value,
		Object defaultValue,
		double min,
		double max,
		List<String> choices,
		boolean hidden,
		boolean restartRequired
) {
	public ConfigOption {
		path = Objects.requireNonNull(path, "path");
		translationKey = Objects.requireNonNull(translationKey, "translationKey");
		comment = Objects.requireNonNull(comment, "comment");
		type = Objects.requireNonNull(type, "type");
		value = copyValue(value);
		defaultValue = copyValue(defaultValue);
		// List.copyOf throws on a null list or null element, so callers pass an empty list when
		// there are no choices.
		choices = List.copyOf(choices);
	}

	public boolean isNumeric() {
		return type == ConfigValueType.INTEGER
			|| type == ConfigValueType.LONG
			|| type == ConfigValueType.FLOAT
			|| type == ConfigValueType.DOUBLE;
	}

	public boolean isList() {
		return type == ConfigValueType.BOOLEAN_LIST
			|| type == ConfigValueType.INTEGER_LIST
			|| type == ConfigValueType.LONG_LIST
			|| type == ConfigValueType.DOUBLE_LIST
			|| type == ConfigValueType.STRING_LIST;
	}

	private static Object copyValue(Object value) {
		if (value instanceof List<?> list) {
			return List.copyOf(new ArrayList<>(list));
		}

		return value;
	}
}

/*
 * Describes one field of a config class and converts values for it. of reads the field's
 * annotations and initial value to fix its dotted path, translation key, value type, numeric
 * range, enum choices and default. Every later read check, write, validation and TOML conversion
 * goes through the static normalize. normalize accepts loose input, such as any Number, enum names
 * in any case or any Collection, checks type and range, and returns the exact boxed type or
 * immutable list the field holds. Anything it cannot accept throws IllegalArgumentException.
 * Instances do not change after construction.
 */
package dev.ixdelix.gemini.config.internal;

import dev.ixdelix.gemini.config.ConfigOption;
import dev.ixdelix.gemini.config.ConfigValueType;
import dev.ixdelix.gemini.config.Hidden;
import dev.ixdelix.gemini.config.Range;
import dev.ixdelix.gemini.config.RestartRequired;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

final class ConfigField {
    private final Field field;
    /**
     * Path segments split on dots; they become nested table keys in the TOML file.
     */
    private final List<String> path;
    private final String translationKey;
    private final String comment;
    private final ConfigValueType type;
    /**
     * The field's initial value, normalized, held as an immutable copy when it is a list.
     */
    private final Object defaultValue;
    private final double min;
    private final double max;
    /**
     * Enum constant names in declaration order; empty for non-enum fields.
     */
    private final List<String> choices;
    private final boolean hidden;
    private final boolean restartRequired;

    private ConfigField(Field field, List<String> path, String translationKey, String comment, ConfigValueType type,
                        Object defaultValue, double min, double max, List<String> choices, boolean hidden,
                        boolean restartRequired) {
        this.field = field;
        this.path = List.copyOf(path);
        this.translationKey = translationKey;
        this.comment = comment;
        this.type = type;
        this.defaultValue = deepCopy(defaultValue);
        this.min = min;
        this.max = max;
        this.choices = List.copyOf(choices);
        this.hidden = hidden;
        this.restartRequired = restartRequired;
    }

    static ConfigField of(Object instance, Field field, String namespace, String configName, String annotationPath,
                          String annotationTranslation, String annotationComment) {
        // Making the field accessible lets read and write reach private fields later.
        field.setAccessible(true);
        // The annotation value may contain dots to nest the entry; render.distance becomes the
        // segments render and distance.
        String path = annotationPath.isBlank() ? field.getName() : annotationPath;
        // For example, namespace demo, config name client and path render.distance give
        // demo.config.client.render.distance.
        String translation = annotationTranslation.isBlank()
                ? namespace + ".config." + configName + "." + path
                : annotationTranslation;
        ConfigValueType type = resolveType(field);
        Range range = field.getAnnotation(Range.class);
        double min = range == null ? -Double.MAX_VALUE : range.min();
        double max = range == null ? Double.MAX_VALUE : range.max();
        List<String> choices = type == ConfigValueType.ENUM ? enumChoices(field) : List.of();
        try {
            // The initial value must already pass the type and range checks; a null or
            // out-of-range initializer makes construction throw.
            return new ConfigField(field, splitPath(path), translation, annotationComment, type,
                    normalize(field.get(instance), type, field, min, max), min, max, choices,
                    field.isAnnotationPresent(Hidden.class), field.isAnnotationPresent(RestartRequired.class));
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot read config field " + field, e);
        }
    }

    Field field() {
        return field;
    }

    List<String> path() {
        return path;
    }

    String pathString() {
        return String.join(".", path);
    }

    String translationKey() {
        return translationKey;
    }

    String comment() {
        return comment;
    }

    ConfigValueType type() {
        return type;
    }

    Object defaultValue() {
        // Returns a fresh copy so callers cannot share list state with the stored default.
        return deepCopy(defaultValue);
    }

    double min() {
        return min;
    }

    double max() {
        return max;
    }

    List<String> choices() {
        return choices;
    }

    boolean hidden() {
        return hidden;
    }

    boolean restartRequired() {
        return restartRequired;
    }

    /**
     * Returns the raw field value without normalizing it.
     */
    Object read(Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read config field " + field, e);
        }
    }

    void write(Object instance, Object value) {
        try {
            // Normalizes before setting, so a rejected value leaves the field unchanged. The boxed
            // result unboxes into primitive fields through Field.set.
            field.set(instance, normalize(value, type, field, min, max));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot write config field " + field, e);
        }
    }

    Object normalize(Object value) {
        return normalize(value, type, field, min, max);
    }

    /**
     * Only enums change form here, becoming their constant names; other normalized values are
     * already valid TOML values.
     */
    Object toTomlValue(Object value) {
        Object normalized = normalize(value);
        return normalized instanceof Enum<?> enumValue ? enumValue.name() : normalized;
    }

    /**
     * Used as the spec validator for single values; any IllegalArgumentException from normalize
     * counts as invalid.
     */
    boolean isValidValue(Object value) {
        try {
            normalize(value);
            return true;
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    /**
     * Wraps one element in a list so list rules, such as byte or short bounds, are checked per
     * element.
     */
    boolean isValidElement(Object value) {
        try {
            normalize(List.of(value));
            return true;
        } catch (IllegalArgumentException ignored) {
            return false;
        }
    }

    ConfigOption option(Object value) {
        return new ConfigOption(pathString(), translationKey, comment, type, value, defaultValue, min, max, choices,
                hidden, restartRequired);
    }

    /**
     * deepCopy turns any List into an immutable copy, so a mutable list and an immutable list with
     * the same elements compare equal.
     */
    boolean valuesEqual(Object left, Object right) {
        return Objects.equals(deepCopy(left), deepCopy(right));
    }

    /**
     * Byte and short fields share INTEGER, and float lists share DOUBLE_LIST; the exact field
     * class is checked again in normalize. Lists of any other element type, and all other classes,
     * throw.
     */
    private static ConfigValueType resolveType(Field field) {
        Class<?> raw = field.getType();
        if (raw == boolean.class || raw == Boolean.class) return ConfigValueType.BOOLEAN;
        if (raw == byte.class || raw == Byte.class || raw == short.class || raw == Short.class || raw == int.class || raw == Integer.class) {
            return ConfigValueType.INTEGER;
        }
        if (raw == long.class || raw == Long.class) return ConfigValueType.LONG;
        if (raw == float.class || raw == Float.class) return ConfigValueType.FLOAT;
        if (raw == double.class || raw == Double.class) return ConfigValueType.DOUBLE;
        if (raw == String.class) return ConfigValueType.STRING;
        if (raw.isEnum()) return ConfigValueType.ENUM;
        if (List.class.isAssignableFrom(raw)) {
            Class<?> element = listElement(field);
            if (element == boolean.class || element == Boolean.class) return ConfigValueType.BOOLEAN_LIST;
            if (element == byte.class || element == Byte.class || element == short.class || element == Short.class
                    || element == int.class || element == Integer.class) return ConfigValueType.INTEGER_LIST;
            if (element == long.class || element == Long.class) return ConfigValueType.LONG_LIST;
            if (element == double.class || element == Double.class || element == float.class || element == Float.class) {
                return ConfigValueType.DOUBLE_LIST;
            }
            if (element == String.class) return ConfigValueType.STRING_LIST;
        }
        throw new IllegalArgumentException("Unsupported config field type: " + field);
    }

    /**
     * Raw lists and lists whose type argument is a wildcard or type variable are rejected, because
     * the argument is not a Class.
     */
    private static Class<?> listElement(Field field) {
        Type generic = field.getGenericType();
        if (generic instanceof ParameterizedType parameterized && parameterized.getActualTypeArguments()[0] instanceof Class<?> element) {
            return element;
        }
        throw new IllegalArgumentException("Config list fields must declare an element type: " + field);
    }

    private static List<String> enumChoices(Field field) {
        List<String> values = new ArrayList<>();
        for (Object constant : field.getType().getEnumConstants()) values.add(((Enum<?>) constant).name());
        return List.copyOf(values);
    }

    /**
     * Each type branch returns once the value is accepted. Branches that do not accept it fall
     * through to typeError at the end. For example, a BOOLEAN field given the string true throws.
     */
    private static Object normalize(Object value, ConfigValueType type, Field field, double min, double max) {
        if (value == null) throw new IllegalArgumentException("Config value cannot be null: " + field);
        if (type == ConfigValueType.BOOLEAN) {
            if (value instanceof Boolean) return value;
        } else if (type == ConfigValueType.STRING) {
            if (value instanceof String) return value;
        } else if (type == ConfigValueType.ENUM) {
            Class<? extends Enum> enumType = field.getType().asSubclass(Enum.class);
            // Accepts only constants of this field's own enum class.
            if (value instanceof Enum<?> enumValue && enumValue.getDeclaringClass() == enumType) return enumValue;
            // The name match ignores case, so fast matches FAST.
            if (value instanceof String name) {
                for (Object constant : enumType.getEnumConstants()) {
                    if (((Enum) constant).name().equalsIgnoreCase(name)) return constant;
                }
            }
        } else if (type == ConfigValueType.INTEGER || type == ConfigValueType.LONG) {
            // longValue truncates, so 2.9 becomes 2. The range check runs on that long before any
            // narrowing; with min 0 and max 10, the value 12 throws.
            if (value instanceof Number number) {
                long integer = number.longValue();
                checkRange(integer, min, max, field);
                if (type == ConfigValueType.LONG) return integer;
                if (integer < Integer.MIN_VALUE || integer > Integer.MAX_VALUE) {
                    throw new IllegalArgumentException("Integer config value out of range: " + field);
                }
                // Byte and short fields are narrowed after an explicit bounds check, so 300 for a
                // byte field throws instead of wrapping.
                if (field.getType() == byte.class || field.getType() == Byte.class) {
                    if (integer < Byte.MIN_VALUE || integer > Byte.MAX_VALUE) {
                        throw new IllegalArgumentException("Byte config value out of range: " + field);
                    }
                    return (byte) integer;
                }
                if (field.getType() == short.class || field.getType() == Short.class) {
                    if (integer < Short.MIN_VALUE || integer > Short.MAX_VALUE) {
                        throw new IllegalArgumentException("Short config value out of range: " + field);
                    }
                    return (short) integer;
                }
                return (int) integer;
            }
        } else if (type == ConfigValueType.FLOAT || type == ConfigValueType.DOUBLE) {
            // The range check uses the double value before it is rounded to float.
            if (value instanceof Number number) {
                double floating = number.doubleValue();
                checkRange(floating, min, max, field);
                // FLOAT rounds through float and is kept as a Float, the type its field takes.
                return type == ConfigValueType.FLOAT ? (Object) (float) floating : floating;
            }
        } else if (type == ConfigValueType.BOOLEAN_LIST) {
            return normalizeList(value, field, item -> item instanceof Boolean);
        } else if (type == ConfigValueType.INTEGER_LIST) {
            // Narrows each element to the list's declared element type, checking bounds first; 300
            // in a List<Byte> throws.
            List<Object> result = new ArrayList<>();
            Class<?> elementType = listElement(field);
            for (Object item : normalizeList(value, field, element -> element instanceof Number)) {
                long integer = ((Number) item).longValue();
                if (elementType == byte.class || elementType == Byte.class) {
                    if (integer < Byte.MIN_VALUE || integer > Byte.MAX_VALUE) throw new IllegalArgumentException("Byte list config value out of range: " + field);
                    result.add((byte) integer);
                } else if (elementType == short.class || elementType == Short.class) {
                    if (integer < Short.MIN_VALUE || integer > Short.MAX_VALUE) throw new IllegalArgumentException("Short list config value out of range: " + field);
                    result.add((short) integer);
                } else {
                    if (integer < Integer.MIN_VALUE || integer > Integer.MAX_VALUE) throw new IllegalArgumentException("Integer list config value out of range: " + field);
                    result.add((int) integer);
                }
            }
            return List.copyOf(result);
        } else if (type == ConfigValueType.LONG_LIST) {
            return normalizeList(value, field, item -> item instanceof Number).stream().map(item -> ((Number) item).longValue()).toList();
        } else if (type == ConfigValueType.DOUBLE_LIST) {
            List<Object> result = new ArrayList<>();
            // Elements of float lists are rounded through float and stored as Float.
            boolean floatElement = listElement(field) == float.class || listElement(field) == Float.class;
            for (Object item : normalizeList(value, field, element -> element instanceof Number)) {
                double number = ((Number) item).doubleValue();
                result.add(floatElement ? (Object) (float) number : number);
            }
            return List.copyOf(result);
        } else if (type == ConfigValueType.STRING_LIST) {
            return normalizeList(value, field, item -> item instanceof String);
        } else {
            // Reached only for a value type with no branch above.
            throw new IllegalArgumentException("Unsupported config value type: " + type);
        }
        throw typeError(field, value);
    }

    /**
     * Accepts any Collection and copies it into an immutable list in iteration order. An element
     * that fails the predicate throws, reporting that element's class, and a value that is not a
     * collection throws.
     */
    private static List<?> normalizeList(Object value, Field field, Predicate<Object> predicate) {
        if (value instanceof Collection<?> collection) {
            List<Object> result = new ArrayList<>(collection.size());
            for (Object item : collection) {
                if (!predicate.test(item)) throw typeError(field, item);
                result.add(item);
            }
            return List.copyOf(result);
        }
        throw typeError(field, value);
    }

    private static void checkRange(double value, double min, double max, Field field) {
        // Written as a negated conjunction so NaN, which fails every comparison, is rejected.
        if (!(value >= min && value <= max)) throw new IllegalArgumentException("Config value for " + field + " must be between " + min + " and " + max);
    }

    private static IllegalArgumentException typeError(Field field, Object value) {
        return new IllegalArgumentException("Invalid config value for " + field + ": " + value.getClass().getName());
    }

    /**
     * A blank segment is rejected; a..b throws because the middle part is empty.
     */
    private static List<String> splitPath(String path) {
        if (path.isBlank()) throw new IllegalArgumentException("Config path cannot be blank");
        List<String> parts = List.of(path.split("\\."));
        if (parts.stream().anyMatch(String::isBlank)) {
            throw new IllegalArgumentException("Invalid config path: " + path);
        }
        return parts;
    }

    private static Object deepCopy(Object value) {
        // Copies only the top-level list into an immutable one; the elements themselves are
        // shared.
        if (value instanceof List<?> list) return List.copyOf(new ArrayList<>(list));
        return value;
    }
}

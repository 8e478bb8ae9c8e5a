/*
 * Binds one config class to one TOML file. The constructor creates an instance with the
 * no-argument constructor and turns its fields into ConfigField entries. It then loads the file,
 * corrects it against a spec built from the field defaults, and copies the file values into the
 * instance. The file is written back only if something was corrected or the file did not exist.
 * After that the instance is the live value: get, stage, reset and resetAll change the instance
 * and the in-memory file together, and only save, set and reload write to disk. Listeners are
 * called with the instance after each change.
 */
package dev.ixdelix.gemini.config.internal;

import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.config.ConfigEntry;
import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.ConfigOption;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.class_2960;

public final class ConfigDefinition<T> implements ConfigHandle<T> {
    private final class_2960 id;
    private final Path path;
    private final Class<T> type;
    private final T instance;
    private final CommentedFileConfig file;
    private final ConfigSpec spec;
    private final List<ConfigField> fields;
    private final Map<String, ConfigField> fieldsByPath;
    /**
     * A copy-on-write list lets addListener and removeListener run without the definition's lock.
     * notifyListeners iterates a snapshot, so a listener that removes itself does not disturb the
     * loop.
     */
    private final List<Consumer<? super T>> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the normalized values of restart-required fields, keyed by dotted path, as they were
     * after construction or the last reload. needsRestart compares against these values.
     */
    private final Map<String, Object> restartBaseline = new LinkedHashMap<>();

    public ConfigDefinition(class_2960 id, Path path, Class<T> type) {
        this.id = Objects.requireNonNull(id, "id");
        this.path = Objects.requireNonNull(path, "path").toAbsolutePath().normalize();
        this.type = Objects.requireNonNull(type, "type");
        instance = instantiate(type);
        // The instance is passed in because each field's initial value becomes its default.
        // id.method_12836() and id.method_12832() are used to build translation keys.
        fields = discoverFields(instance, type, id.method_12836(), id.method_12832());
        // Fails when two fields resolve to the same dotted path, so each path names exactly one
        // field.
        fieldsByPath = indexFields(fields);

        try {
            Path parent = this.path.getParent();
            if (parent != null) Files.createDirectories(parent);
            // sync: save writes the file before it returns (night-config's plain of() now writes later, off thread)
            file = CommentedFileConfig.builder(this.path, TomlFormat.instance()).sync().build();
            // When the file is absent, the config starts empty and spec.correct fills in every
            // entry from the defaults.
            if (Files.exists(this.path)) file.load();
            spec = createSpec(fields);
            // correct adds missing entries and replaces values that fail isValidValue or
            // isValidElement with defaults. It returns how many it changed, and that count decides
            // below whether the file is written.
            int corrections = spec.correct(file);
            applyComments(file, fields);
            // Each value passes through ConfigField.normalize on its way into the instance, so a
            // file value of the wrong type or out of range throws here.
            readIntoInstance();
            // Taken after the instance is filled, so needsRestart starts out false.
            resetRestartBaseline();
            // For example, an existing file whose values are all valid gives zero corrections and
            // is left untouched on disk.
            if (corrections > 0 || !Files.exists(this.path)) {
                // Rewrites every entry from the instance so the saved file holds normalized
                // values; an enum entered as fast is written as the constant name FAST.
                writeFieldsToConfig();
                file.save();
            }
        } catch (RuntimeException e) {
            throw new IllegalStateException("Failed to load config " + id + " from " + this.path, e);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to create config directory for " + this.path, e);
        }
    }

    @Override
    public class_2960 id() {
        return id;
    }

    @Override
    public Path path() {
        return path;
    }

    @Override
    public Class<T> type() {
        return type;
    }

    @Override
    public T value() {
        return instance;
    }

    @Override
    public synchronized List<ConfigOption> options() {
        List<ConfigOption> options = new ArrayList<>(fields.size());
        for (ConfigField field : fields) {
            options.add(field.option(field.read(instance)));
        }
        return List.copyOf(options);
    }

    @Override
    public synchronized Object get(String path) {
        return field(path).read(instance);
    }

    @Override
    public synchronized void stage(String path, Object value) {
        ConfigField field = field(path);
        Object normalized = field.normalize(value);
        field.write(instance, normalized);
        file.set(field.path(), field.toTomlValue(normalized));
        notifyListeners();
    }

    @Override
    public synchronized void set(String path, Object value) {
        stage(path, value);
        save();
    }

    @Override
    public synchronized void save() {
        writeFieldsToConfig();
        file.save();
    }

    @Override
    public synchronized void reload() {
        file.clear();
        if (Files.exists(path)) file.load();
        spec.correct(file);
        applyComments(file, fields);
        readIntoInstance();
        resetRestartBaseline();
        writeFieldsToConfig();
        file.save();
        notifyListeners();
    }

    @Override
    public synchronized void reset(String path) {
        ConfigField field = field(path);
        field.write(instance, field.defaultValue());
        file.set(field.path(), field.toTomlValue(field.defaultValue()));
        notifyListeners();
    }

    @Override
    public synchronized void resetAll() {
        for (ConfigField field : fields) {
            field.write(instance, field.defaultValue());
            file.set(field.path(), field.toTomlValue(field.defaultValue()));
        }
        notifyListeners();
    }

    @Override
    public synchronized boolean needsRestart() {
        for (ConfigField field : fields) {
            if (field.restartRequired() && !field.valuesEqual(field.read(instance), restartBaseline.get(field.pathString()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addListener(Consumer<? super T> listener) {
        listeners.add(Objects.requireNonNull(listener, "listener"));
    }

    @Override
    public void removeListener(Consumer<? super T> listener) {
        listeners.remove(listener);
    }

    /**
     * A null from the file means the path is absent, so the default is written into both the file
     * and the instance.
     */
    private synchronized void readIntoInstance() {
        for (ConfigField field : fields) {
            Object raw = file.get(field.path());
            if (raw == null) {
                raw = field.defaultValue();
                file.set(field.path(), field.toTomlValue(raw));
            }
            field.write(instance, raw);
        }
    }

    private synchronized void writeFieldsToConfig() {
        for (ConfigField field : fields) {
            file.set(field.path(), field.toTomlValue(field.read(instance)));
        }
    }

    private synchronized void resetRestartBaseline() {
        restartBaseline.clear();
        for (ConfigField field : fields) {
            if (field.restartRequired()) restartBaseline.put(field.pathString(), field.normalize(field.read(instance)));
        }
    }

    /**
     * Looks the field up by dotted path, such as render.distance. An unknown path throws
     * IllegalArgumentException instead of returning null.
     */
    private ConfigField field(String path) {
        ConfigField field = fieldsByPath.get(path);
        if (field == null) throw new IllegalArgumentException("Unknown config option " + path + " in " + id);
        return field;
    }

    /**
     * A listener that throws is logged and the remaining listeners still run. Callers reach this
     * method while holding the definition's lock.
     */
    private void notifyListeners() {
        for (Consumer<? super T> listener : listeners) {
            try {
                listener.accept(instance);
            } catch (RuntimeException e) {
                Gemini.LOGGER.error("Config listener failed for {}", id, e);
            }
        }
    }

    /**
     * Fields whose value type ends in _LIST are defined as lists and validated element by element;
     * all other fields are validated as a whole value. Defaults go in their TOML form, so enum
     * defaults are defined as strings.
     */
    private static ConfigSpec createSpec(List<ConfigField> fields) {
        ConfigSpec spec = new ConfigSpec();
        for (ConfigField field : fields) {
            Object defaultValue = field.toTomlValue(field.defaultValue());
            if (field.type().name().endsWith("_LIST")) {
                if (defaultValue instanceof List<?> defaultList) spec.defineList(field.path(), defaultList, field::isValidElement);
                else throw new IllegalStateException("Invalid config list default for " + field.field());
            } else {
                spec.define(field.path(), defaultValue, field::isValidValue);
            }
        }
        return spec;
    }

    /**
     * Fields with a blank comment get no comment in the file.
     */
    private static void applyComments(CommentedFileConfig file, List<ConfigField> fields) {
        for (ConfigField field : fields) {
            if (!field.comment().isBlank()) file.setComment(field.path(), field.comment());
        }
    }

    private static List<ConfigField> discoverFields(Object instance, Class<?> type, String namespace, String configName) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> current = type; current != null && current != Object.class; current = current.getSuperclass()) hierarchy.add(0, current);
        List<Field> allFields = new ArrayList<>();
        boolean explicitFields = false;
        for (Class<?> current : hierarchy) {
            for (Field field : current.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) continue;
                allFields.add(field);
                explicitFields |= field.isAnnotationPresent(ConfigEntry.class);
            }
        }

        List<ConfigField> result = new ArrayList<>();
        for (Field field : allFields) {
            ConfigEntry entry = field.getAnnotation(ConfigEntry.class);
            if (explicitFields && entry == null) continue;
            result.add(ConfigField.of(instance, field, namespace, configName, entry == null ? "" : entry.value(), entry == null ? "" : entry.translation(), entry == null ? "" : entry.comment()));
        }
        if (result.isEmpty()) throw new IllegalArgumentException("Config class has no configurable fields: " + type.getName());
        return List.copyOf(result);
    }

    /**
     * putIfAbsent returns the earlier field for a repeated path, which turns a duplicate into an
     * error. The resulting map is immutable.
     */
    private static Map<String, ConfigField> indexFields(List<ConfigField> fields) {
        Map<String, ConfigField> indexed = new LinkedHashMap<>();
        for (ConfigField field : fields) {
            ConfigField previous = indexed.putIfAbsent(field.pathString(), field);
            if (previous != null) throw new IllegalArgumentException("Duplicate config path " + field.pathString());
        }
        return Map.copyOf(indexed);
    }

    private static <T> T instantiate(Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            // Making the constructor accessible lets config classes keep a private no-argument
            // constructor.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Config class needs a no-argument constructor: " + type.getName(), e);
        }
    }
}

/*
 * Keeps a process-wide registry of config definitions keyed by id and decides where each file
 * lives under a root directory. A repeated registration with the same class returns the existing
 * handle; the same id with a different class throws. The root starts as a relative config
 * directory until init or configureRoot replaces it. A root change affects only definitions
 * registered afterwards.
 */
package dev.ixdelix.gemini.config.internal;

import dev.ixdelix.gemini.config.ConfigHandle;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

public final class ConfigManager {
    /**
     * Lookups and the all, reloadAll and saveAll loops read this map without the register lock.
     */
    private static final Map<class_2960, ConfigDefinition<?>> CONFIGS = new ConcurrentHashMap<>();
    private static volatile Path root = Path.of("config");

    private ConfigManager() {}

    public static synchronized void init() {
        root = FabricLoader.getInstance().getConfigDir();
    }

    public static void configureRoot(Path path) {
        root = Objects.requireNonNull(path, "path").toAbsolutePath().normalize();
    }

    public static Path root() {
        return root;
    }

    /**
     * The definition is built before put, so a constructor failure leaves the id unregistered. For
     * example, with method_12836() demo and method_12832() client, a nested config goes to
     * root/demo/client.toml and a flat one to root/demo-client.toml.
     */
    public static synchronized <T> ConfigHandle<T> register(class_2960 id, boolean nested, Class<T> type) {
        ConfigDefinition<?> existing = CONFIGS.get(id);
        if (existing != null) {
            if (existing.type() != type) {
                throw new IllegalStateException("Config id " + id + " is already registered to " + existing.type().getName());
            }
            return (ConfigHandle<T>) existing;
        }

        Path file = nested
                ? root.resolve(id.method_12836()).resolve(id.method_12832() + ".toml")
                : root.resolve(id.method_12836() + "-" + id.method_12832() + ".toml");
        ConfigDefinition<T> definition = new ConfigDefinition<>(id, file, type);
        CONFIGS.put(id, definition);
        return definition;
    }

    public static ConfigHandle<?> get(class_2960 id) {
        return CONFIGS.get(id);
    }

    /**
     * Returns the definition registered with exactly this class, or null if there is none.
     */
    public static <T> ConfigHandle<T> get(Class<T> type) {
        for (ConfigDefinition<?> definition : CONFIGS.values()) {
            if (definition.type() == type) return (ConfigHandle<T>) definition;
        }
        return null;
    }

    /**
     * Returns an immutable snapshot taken at the time of the call.
     */
    public static Collection<ConfigHandle<?>> all() {
        List<ConfigHandle<?>> handles = new ArrayList<>(CONFIGS.size());
        for (ConfigDefinition<?> definition : CONFIGS.values()) handles.add(definition);
        return List.copyOf(handles);
    }

    public static void reloadAll() {
        // Each reload re-reads and rewrites its file and notifies that definition's listeners.
        for (ConfigDefinition<?> definition : CONFIGS.values()) definition.reload();
    }

    public static void saveAll() {
        for (ConfigDefinition<?> definition : CONFIGS.values()) definition.save();
    }
}

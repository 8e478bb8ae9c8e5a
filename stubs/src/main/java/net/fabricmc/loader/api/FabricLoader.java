/* Stand-in for Fabric Loader: reads every fabric.mod.json on the class path (mods, versions, entrypoints) and
   names the game and config folders (system property fabric.gameDir, default the working folder). */
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.EnvType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private EnvType environment = EnvType.CLIENT;

    private FabricLoader() {
        try {
            Enumeration<URL> files = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                this.read(files.nextElement());
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read the mods on the class path", exception);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    private void read(URL url) throws IOException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Path root = root(url);
        ModContainer container = new ModContainer(json, root);
        // A second fabric.mod.json with an id already read is silently dropped here, where Fabric
        // Loader refuses to start on duplicate mods; ids listed under provides are not registered,
        // so isModLoaded and getModContainer miss them.
        this.mods.putIfAbsent(container.getMetadata().getId(), container);
    }

    private static Path root(URL url) throws IOException {
        try {
            String text = url.toString();
            if (text.startsWith("jar:")) {
                Path jar = Path.of(java.net.URI.create(text.substring(4, text.indexOf("!/"))));
                FileSystem fileSystem;
                try {
                    fileSystem = FileSystems.newFileSystem(jar);
                } catch (java.nio.file.FileSystemAlreadyExistsException exception) {
                    fileSystem = FileSystems.getFileSystem(url.toURI());
                }
                return fileSystem.getPath("/");
            }
            return Path.of(url.toURI()).getParent();
        } catch (java.net.URISyntaxException exception) {
            throw new IOException(exception);
        }
    }

    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(this.mods.values());
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(this.mods.get(id));
    }

    public boolean isModLoaded(String id) {
        return this.mods.containsKey(id);
    }

    public EnvType getEnvironmentType() {
        return this.environment;
    }

    /** Set by the stand-in launcher before any entrypoint runs. */
    public void setEnvironmentType(EnvType environment) {
        this.environment = environment;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath();
    }

    public Path getConfigDir() {
        return this.getGameDir().resolve("config");
    }

    /** Creates the classes (or reads the static fields) a key names in every mod's entrypoints, mods in class path order. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (ModContainer mod : this.mods.values()) {
            for (String name : mod.entrypoints(key)) {
                try {
                    // "Class::field" names a static field holding the entrypoint object
                    int split = name.indexOf("::");
                    // A "Class::member" value is read only as a public static field here, and any
                    // failure throws IllegalStateException; Fabric Loader also accepts a static
                    // method and throws EntrypointException.
                    result.add(type.cast(split < 0 ? Class.forName(name).getDeclaredConstructor().newInstance()
                            : Class.forName(name.substring(0, split)).getField(name.substring(split + 2)).get(null)));
                } catch (ReflectiveOperationException exception) {
                    throw new IllegalStateException("Cannot create entrypoint " + name + " of " + mod.getMetadata().getId(), exception);
                }
            }
        }
        return result;
    }

    static List<String> strings(JsonElement element) {
        List<String> result = new ArrayList<>();
        if (element == null) {
            return result;
        }
        for (JsonElement entry : element.isJsonArray() ? element.getAsJsonArray().asList() : List.of(element)) {
            // An object entry's adapter is ignored here, and only its value is used.
            result.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
        }
        return result;
    }
}

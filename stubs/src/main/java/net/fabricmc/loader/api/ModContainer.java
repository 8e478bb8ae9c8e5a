/* Stand-in for Fabric Loader's mod container: one fabric.mod.json and the folder or jar it was found in. */
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import net.fabricmc.loader.api.metadata.ModMetadata;

import java.nio.file.Path;
import java.util.List;

/**
 * This stub makes it a final class with a package-private constructor, whereas Fabric Loader's
 * ModContainer is an interface.
 */
public final class ModContainer {
    private final JsonObject json;
    private final ModMetadata metadata;
    private final Path root;

    ModContainer(JsonObject json, Path root) {
        this.json = json;
        this.root = root;
        this.metadata = new ModMetadata(json);
    }

    public ModMetadata getMetadata() {
        return this.metadata;
    }

    public List<Path> getRootPaths() {
        return List.of(this.root);
    }

    List<String> entrypoints(String key) {
        JsonObject entrypoints = this.json.getAsJsonObject("entrypoints");
        return FabricLoader.strings(entrypoints == null ? null : entrypoints.get(key));
    }
}

/* Stand-in for Fabric Loader's mod metadata, read from fabric.mod.json. */
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonObject;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ModMetadata {
    private final String id;
    private final String name;
    private final Version version;
    private final List<String> provides = new ArrayList<>();

    public ModMetadata(JsonObject json) {
        this.id = json.get("id").getAsString();
        this.name = json.has("name") ? json.get("name").getAsString() : this.id;
        try {
            // A missing version becomes 0.0.0 here, where Fabric Loader rejects a fabric.mod.json
            // that has none.
            this.version = Version.parse(json.has("version") ? json.get("version").getAsString() : "0.0.0");
        } catch (VersionParsingException exception) {
            throw new IllegalArgumentException("Bad version of mod " + this.id, exception);
        }
        if (json.has("provides")) {
            json.getAsJsonArray("provides").forEach(element -> this.provides.add(element.getAsString()));
        }
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public Version getVersion() {
        return this.version;
    }

    public Collection<String> getProvides() {
        return this.provides;
    }
}

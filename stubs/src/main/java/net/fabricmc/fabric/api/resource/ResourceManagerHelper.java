/* Stand-in for Fabric API's resource manager helper: one per resource type, holding the registered reload listeners. */
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper() {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, ignored -> new ResourceManagerHelper());
    }

    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        this.listeners.add(listener);
    }

    /** Stand-in only: the registered reload listeners, in order. */
    public synchronized List<IdentifiableResourceReloadListener> getReloadListeners() {
        return List.copyOf(this.listeners);
    }
}

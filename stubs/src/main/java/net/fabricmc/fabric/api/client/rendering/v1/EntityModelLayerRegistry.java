/* Stand-in for Fabric API's entity model layer registry: a model data provider per layer. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerRegistry() {
    }

    /** A layer registered twice is refused. */
    public static synchronized void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        if (PROVIDERS.putIfAbsent(modelLayer, provider) != null) {
            throw new IllegalArgumentException("Model layer is already registered");
        }
    }

    /** Stand-in only: the provider registered for the layer, or null. */
    public static synchronized TexturedModelDataProvider get(class_5601 modelLayer) {
        return PROVIDERS.get(modelLayer);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}

/* Stand-in for Fabric API's model loading plugin: registered plugins are kept and each model load runs them. */
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    void onInitializeModelLoader(Context pluginContext);

    static void register(ModelLoadingPlugin plugin) {
        Plugins.PLUGINS.add(plugin);
    }

    /** Stand-in only: what a model load does with the plugins, each run once on the given context. */
    static void initializePlugins(Context pluginContext) {
        Plugins.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(pluginContext));
    }

    interface Context {
        void addModels(Collection<? extends class_2960> ids);

        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }

    final class Plugins {
        private static final List<ModelLoadingPlugin> PLUGINS = new CopyOnWriteArrayList<>();

        private Plugins() {
        }
    }
}

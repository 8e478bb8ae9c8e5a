/* Stand-in for Fabric API's core shader registration callback: fired when shaders load, with a context that takes
   the shaders to load. */
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

@FunctionalInterface
public interface CoreShaderRegistrationCallback {
    Event<CoreShaderRegistrationCallback> EVENT = EventFactory.createArrayBacked(CoreShaderRegistrationCallback.class,
            listeners -> context -> {
                for (CoreShaderRegistrationCallback listener : listeners) {
                    listener.registerShaders(context);
                }
            });

    void registerShaders(RegistrationContext context);

    @FunctionalInterface
    interface RegistrationContext {
        void register(class_2960 id, class_293 vertexFormat, Consumer<class_5944> loadCallback);
    }
}

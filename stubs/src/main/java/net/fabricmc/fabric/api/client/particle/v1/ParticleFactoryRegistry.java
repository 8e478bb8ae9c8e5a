/* Stand-in for Fabric API's particle factory registry: one factory per particle type. */
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        this.factories.put(type, factory);
    }

    /** Stand-in only: the factory registered for the type, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends class_2394> class_707<T> get(class_2396<T> type) {
        return (class_707<T>) this.factories.get(type);
    }
}

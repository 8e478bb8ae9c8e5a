/*
 * Collects pairs of an entity type and a class_5617 provider whose type parameters must agree,
 * stored in call order.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public class EntityRenderersEvent extends GeminiEvent {

    private final List<Registration<?>> registrations = new ArrayList<>();

    /**
     * The shared T ties the provider's type to the entity type; null arguments are rejected by the
     * Registration constructor.
     */
    public <T extends class_1297> void register(class_1299<? extends T> type, class_5617<T> provider) {
        registrations.add(new Registration<>(type, provider));
    }

    /**
     * Returns an unmodifiable snapshot; later register calls do not change a result already handed
     * out.
     */
    public List<Registration<?>> getRegistrations() {
        return List.copyOf(registrations);
    }

    public record Registration<T extends class_1297>(class_1299<? extends T> type, class_5617<T> provider) {

        public Registration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(provider, "provider");
        }
    }
}

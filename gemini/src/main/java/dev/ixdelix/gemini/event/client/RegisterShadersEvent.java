/*
 * Records shader registrations as an id, an optional class_293 vertex format and a loader, in call
 * order. getRegistrations returns an unmodifiable snapshot of them.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

public class RegisterShadersEvent extends GeminiEvent {
    private final List<Registration> registrations = new ArrayList<>();

    public void register(class_2960 id, Object loader) {
        // The loader is taken as a plain Object and the vertex format is left null. Code reading
        // the list must check the loader's runtime type before using it.
        this.registrations.add(new Registration(id, null, loader));
    }

    public void register(class_2960 id, class_293 vertexFormat, ShaderLoader loader) {
        // Only this overload guarantees the stored loader is a ShaderLoader, though vertexFormat
        // itself is not null-checked.
        this.registrations.add(new Registration(id, vertexFormat, loader));
    }

    public List<Registration> getRegistrations() {
        return List.copyOf(registrations);
    }

    /**
     * vertexFormat is the only component that may be null. id and loader are rejected if null.
     */
    public record Registration(class_2960 id, class_293 vertexFormat, Object loader) {
        public Registration {
            Objects.requireNonNull(id, "id");
            Objects.requireNonNull(loader, "loader");
        }

        /**
         * Equivalent to the first register overload: no vertex format and an untyped loader.
         */
        public Registration(class_2960 id, Object loader) {
            this(id, null, loader);
        }
    }

    @FunctionalInterface
    public interface ShaderLoader {
        /**
         * Called with the class_5944 once it exists. What happens after that is up to the
         * implementation.
         */
        void load(class_5944 shader);
    }
}

/*
 * Gathers class_2396 type and class_707 provider pairs, which share one type parameter T, in call
 * order. getRegistrations returns an unmodifiable snapshot for the firing code to read once
 * handlers finish.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

public class RegisterParticleProvidersEvent extends GeminiEvent {
    private final List<Registration<?>> registrations = new ArrayList<>();

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> provider) {
        // Duplicate types are kept as separate entries, and a null argument throws from the record
        // constructor.
        this.registrations.add(new Registration<>(type, provider));
    }

    public List<Registration<?>> getRegistrations() {
        // List.copyOf copies at call time, so entries added after this call do not appear in the
        // returned list.
        return List.copyOf(registrations);
    }

    public record Registration<T extends class_2394>(class_2396<T> type, class_707<T> provider) {
        public Registration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(provider, "provider");
        }
    }
}

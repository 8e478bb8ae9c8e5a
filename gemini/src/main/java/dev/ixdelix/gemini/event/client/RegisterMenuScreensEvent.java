/*
 * Collects pairs of a class_3917 type and a class_3929.class_3930 constructor in call order, then
 * hands them out as a list. Handlers call register while the event is live, and the firing code
 * reads getRegistrations afterward. Each read is a separate snapshot.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_3929;
import net.minecraft.class_3936;
import net.minecraft.class_437;

public class RegisterMenuScreensEvent extends GeminiEvent {
    private final List<Registration<?, ?>> registrations = new ArrayList<>();

    public <M extends class_1703, U extends class_437 & class_3936<M>> void register(class_3917<? extends M> type, class_3929.class_3930<M, U> constructor) {
        // Nothing dedupes, so registering the same type twice keeps both entries, in the order
        // added.
        this.registrations.add(new Registration<>(type, constructor));
    }

    public List<Registration<?, ?>> getRegistrations() {
        return List.copyOf(registrations);
    }

    public record Registration<M extends class_1703, U extends class_437 & class_3936<M>>(class_3917<? extends M> type, class_3929.class_3930<M, U> constructor) {
        /**
         * Null checks run here, so a bad call fails inside register instead of later when the list
         * is read.
         */
        public Registration {
            Objects.requireNonNull(type, "type");
            Objects.requireNonNull(constructor, "constructor");
        }
    }
}

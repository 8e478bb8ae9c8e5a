/* Stand-in for Minecraft's handled screens (class_3929): a registry of screen providers by screen handler type. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    private class_3929() {
    }

    /** register: a second provider for the same type is refused */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    /** getProvider */
    public static class_3930<?, ?> getProvider(class_3917<?> type) {
        return PROVIDERS.get(type);
    }

    /** Provider: builds the screen for a screen handler */
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
    }
}

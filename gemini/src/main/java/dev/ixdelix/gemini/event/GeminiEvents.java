/*
 * Holds the process-wide bus and forwards post, register, unregister and listen to it, so callers
 * share one set of registrations. init wires FabricEventBridge and a GeminiServerReloadBridge
 * reload listener once; the bus is active from construction, so posting works before init runs.
 */
package dev.ixdelix.gemini.event;

import dev.ixdelix.gemini.event.bridge.FabricEventBridge;
import dev.ixdelix.gemini.event.resource.GeminiServerReloadBridge;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

/** Static facade and one-time composition root for Gemini's event framework bridge. */
public final class GeminiEvents {
    public static final GeminiEventBus BUS = new GeminiEventBus();

    /**
     * Read and written only inside synchronized init, so the class lock guards it.
     */
    private static boolean initialized;

    private GeminiEvents() {
    }

    /**
     * Installs the Fabric event bridge and the server reload listener exactly once.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // Set before the registrations run, so if either one throws, later init calls return
        // without retrying.
        initialized = true;
        FabricEventBridge.register();
        // Registers the reload listener with the resource manager helper for
        // class_3264.field_14190.
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new GeminiServerReloadBridge());
    }

    public static <T extends GeminiEvent> T post(final T event) {
        return BUS.post(event);
    }

    public static void register(final Object target) {
        BUS.register(target);
    }

    public static void unregister(final Object target) {
        BUS.unregister(target);
    }

    public static <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final Consumer<? super T> consumer) {
        return BUS.listen(eventType, consumer);
    }

    public static <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final EventPriority priority, final Consumer<? super T> consumer) {
        return BUS.listen(eventType, priority, consumer);
    }

    public static <T extends GeminiEvent> Subscription listen(final Class<T> eventType, final EventPriority priority, final boolean receiveCanceled, final Consumer<? super T> consumer) {
        return BUS.listen(eventType, priority, receiveCanceled, consumer);
    }
}

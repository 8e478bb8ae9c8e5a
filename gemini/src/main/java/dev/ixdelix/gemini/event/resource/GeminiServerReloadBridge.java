/*
 * Acts as a single reload listener that, on every reload, posts a new AddReloadListenerEvent and
 * runs the listeners that handlers added as a nested reload. The nested run shares this listener's
 * resource manager, both executors and the future derived from the barrier. Its completion future,
 * with the result dropped, is what this listener returns.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvents;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_3902;
import net.minecraft.class_4014;

public final class GeminiServerReloadBridge implements IdentifiableResourceReloadListener {
    @Override
    public class_2960 getFabricId() {
        return class_2960.method_60655("gemini", "server_reload_bridge");
    }

    @Override
    public CompletableFuture<Void> method_25931(
            class_3302.class_4045 barrier,
            class_3300 resourceManager,
            class_3695 prepareProfiler,
            class_3695 applyProfiler,
            Executor prepareExecutor,
            Executor applyExecutor
    ) {
        // A new event is made on every reload, so handlers must add their listeners again each
        // time; nothing is kept from an earlier reload.
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        // Posting must come before getListeners, or the list read below is empty.
        GeminiEvents.post(event);
        CompletableFuture<class_3902> preparationBarrier = barrier.method_18352(class_3902.field_17274);
        List<class_3302> listeners = List.copyOf(event.getListeners());
        return class_4014.method_18369(
                        resourceManager,
                        listeners,
                        prepareExecutor,
                        applyExecutor,
                        preparationBarrier)
                .method_18364()
                .thenApply(ignored -> null);
    }
}

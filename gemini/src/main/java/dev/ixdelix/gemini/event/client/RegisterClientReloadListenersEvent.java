/*
 * Accumulates Fabric identifiable reload listeners in registration order. register rejects null,
 * and getListeners returns an unmodifiable copy, so readers get a stable snapshot while later
 * calls still append.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;

public class RegisterClientReloadListenersEvent extends GeminiEvent {

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public void register(IdentifiableResourceReloadListener listener) {
        listeners.add(Objects.requireNonNull(listener, "listener"));
    }

    public List<IdentifiableResourceReloadListener> getListeners() {
        return List.copyOf(listeners);
    }
}

/*
 * Gathers reload listeners from handlers in insertion order and rejects null on add. getListeners
 * hands back an unmodifiable copy, which GeminiServerReloadBridge reads after posting a fresh
 * instance.
 */
package dev.ixdelix.gemini.event.resource;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;

public class AddReloadListenerEvent extends GeminiEvent {
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

    public void addListener(IdentifiableResourceReloadListener listener) {
        listeners.add(Objects.requireNonNull(listener, "listener"));
    }

    public List<IdentifiableResourceReloadListener> getListeners() {
        return List.copyOf(listeners);
    }
}

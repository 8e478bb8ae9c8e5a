/*
 * Builds the GUI layer draw list from a map of default layers plus the operations recorded by a
 * RegisterGuiLayersEvent. install stores that event's operation list, and build later replays it
 * in order over a copy of the defaults. Each operation either replaces a layer or inserts a new
 * one. Every resulting layer is then wrapped so that its render posts Pre and Post events around
 * it. Until install runs, build yields only the defaults.
 */
package dev.ixdelix.gemini.event.internal;

import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.event.client.RegisterGuiLayersEvent;
import dev.ixdelix.gemini.event.client.RenderGuiLayerEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9080;
import net.minecraft.class_9779;

public final class GeminiGuiLayerRuntime {
    /**
     * Volatile, so a build on another thread sees the list stored by the latest install; it starts
     * empty.
     */
    private static volatile List<RegisterGuiLayersEvent.Operation> operations = List.of();

    private GeminiGuiLayerRuntime() {}

    public static synchronized void install(RegisterGuiLayersEvent event) {
        operations = event.getOperations();
    }

    /**
     * Operations apply in recorded order, so a transform can target a layer added by an earlier
     * add; an unknown id, a null transform result, a duplicate id or an unknown anchor throws
     * IllegalStateException.
     */
    public static class_9080 build(Map<class_2960, class_9080.class_9081> defaults) {
        LinkedHashMap<class_2960, class_9080.class_9081> layers = new LinkedHashMap<>();
        // Copying leaves the caller's map untouched, and the insertion order kept here becomes the
        // draw order.
        layers.putAll(defaults);
        for (RegisterGuiLayersEvent.Operation operation : operations) {
            if (operation instanceof RegisterGuiLayersEvent.TransformLayer transform) {
                class_9080.class_9081 current = layers.get(transform.id());
                if (current == null) {
                    throw new IllegalStateException("Unknown GUI layer during build: " + transform.id());
                }
                class_9080.class_9081 transformed = transform.transformer().apply(current);
                if (transformed == null) {
                    throw new IllegalStateException("GUI layer transform returned null: " + transform.id());
                }
                layers.put(transform.id(), transformed);
            } else if (operation instanceof RegisterGuiLayersEvent.AddLayer add) {
                if (layers.containsKey(add.id())) {
                    throw new IllegalStateException("Duplicate GUI layer during build: " + add.id());
                }
                List<Map.Entry<class_2960, class_9080.class_9081>> entries = new ArrayList<>(layers.entrySet());
                // Without an anchor, BEFORE puts the new layer first and any other ordering puts
                // it last.
                int insertion = add.ordering() == RegisterGuiLayersEvent.Ordering.BEFORE ? 0 : entries.size();
                if (add.anchor() != null) {
                    // With an anchor, -1 means not yet found; for entries [a, b, c] and anchor b,
                    // BEFORE gives index 1 and AFTER gives 2, placing the new layer between b and
                    // c.
                    insertion = -1;
                    for (int index = 0; index < entries.size(); index++) {
                        if (entries.get(index).getKey().equals(add.anchor())) {
                            insertion = index + (add.ordering() == RegisterGuiLayersEvent.Ordering.AFTER ? 1 : 0);
                            break;
                        }
                    }
                    if (insertion < 0) {
                        throw new IllegalStateException("Unknown GUI layer anchor during build: " + add.anchor());
                    }
                }
                LinkedHashMap<class_2960, class_9080.class_9081> rebuilt = new LinkedHashMap<>();
                // Loops one past the end so an insertion equal to entries.size() still places the
                // layer last.
                for (int index = 0; index <= entries.size(); index++) {
                    if (index == insertion) {
                        rebuilt.put(add.id(), add.layer());
                    }
                    if (index < entries.size()) {
                        Map.Entry<class_2960, class_9080.class_9081> entry = entries.get(index);
                        rebuilt.put(entry.getKey(), entry.getValue());
                    }
                }
                layers = rebuilt;
            }
        }
        class_9080 draw = new class_9080();
        // Layers are registered in map order, each wrapped with its id so the events can name it.
        layers.forEach((name, layer) -> draw.method_55810(new NamedLayer(name, layer)));
        return draw;
    }

    private record NamedLayer(class_2960 name, class_9080.class_9081 delegate) implements class_9080.class_9081 {
        @Override
        public void render(class_332 graphics, class_9779 deltaTracker) {
            RenderGuiLayerEvent.Pre pre = new RenderGuiLayerEvent.Pre(graphics, deltaTracker, name, delegate);
            GeminiEvents.post(pre);
            // A canceled Pre skips both the layer's own drawing and the Post event.
            if (pre.isCanceled()) {
                return;
            }
            delegate.render(graphics, deltaTracker);
            GeminiEvents.post(new RenderGuiLayerEvent.Post(graphics, deltaTracker, name, delegate));
        }
    }
}

/*
 * Records GUI layer edits as an ordered list of operations instead of applying them. Layers can be
 * added next to an anchor or at either end, and known layers can be replaced or wrapped.
 * knownLayers starts from GeminiGuiLayers.ALL and grows with each add, so a call may anchor on or
 * transform a layer added earlier in the same event, but not one added later. Every check runs
 * before anything is recorded, so a rejected call leaves no trace.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.UnaryOperator;

import net.minecraft.class_2960;
import net.minecraft.class_9080;

import org.jetbrains.annotations.Nullable;

public class RegisterGuiLayersEvent extends GeminiEvent {

    private final List<Operation> operations = new ArrayList<>();
    private final Set<class_2960> knownLayers = new HashSet<>(GeminiGuiLayers.ALL);

    /**
     * Records a null anchor with BEFORE; registerAboveAll records null with AFTER.
     */
    public void registerBelowAll(class_2960 id, class_9080.class_9081 layer) {
        add(null, Ordering.BEFORE, id, layer);
    }

    public void registerBelow(class_2960 other, class_2960 id, class_9080.class_9081 layer) {
        add(Objects.requireNonNull(other, "other"), Ordering.BEFORE, id, layer);
    }

    public void registerAbove(class_2960 other, class_2960 id, class_9080.class_9081 layer) {
        add(Objects.requireNonNull(other, "other"), Ordering.AFTER, id, layer);
    }

    public void registerAboveAll(class_2960 id, class_9080.class_9081 layer) {
        add(null, Ordering.AFTER, id, layer);
    }

    /**
     * The replacement is checked here because the lambda that ignores the old layer would
     * otherwise carry a null into the recorded operation.
     */
    public void replaceLayer(class_2960 id, class_9080.class_9081 replacement) {
        Objects.requireNonNull(replacement, "replacement");
        transformLayer(id, ignored -> replacement);
    }

    public void wrapLayer(class_2960 id, UnaryOperator<class_9080.class_9081> wrapper) {
        transformLayer(id, wrapper);
    }

    public List<Operation> getOperations() {
        return List.copyOf(operations);
    }

    public Set<class_2960> getKnownLayers() {
        return Set.copyOf(knownLayers);
    }

    private void add(@Nullable class_2960 anchor, Ordering ordering, class_2960 id, class_9080.class_9081 layer) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(layer, "layer");
        // Example: registerAbove(x, y, l) with x unknown throws here before y enters knownLayers,
        // so y can still be registered by a later call.
        if (anchor != null && !knownLayers.contains(anchor)) {
            throw new IllegalArgumentException("Unknown GUI layer anchor: " + anchor);
        }
        // A false result from Set.add detects a duplicate id; a true result makes id usable as an
        // anchor or transform target for later calls.
        if (!knownLayers.add(id)) {
            throw new IllegalArgumentException("GUI layer is already registered: " + id);
        }
        operations.add(new AddLayer(anchor, ordering, id, layer));
    }

    private void transformLayer(class_2960 id, UnaryOperator<class_9080.class_9081> transformer) {
        Objects.requireNonNull(id, "id");
        Objects.requireNonNull(transformer, "transformer");
        // The same id may be transformed more than once; each call is recorded as its own
        // operation, in call order.
        if (!knownLayers.contains(id)) {
            throw new IllegalArgumentException("Unknown GUI layer: " + id);
        }
        operations.add(new TransformLayer(id, transformer));
    }

    public enum Ordering {
        BEFORE,
        AFTER
    }

    public sealed interface Operation permits AddLayer, TransformLayer {
    }

    public record AddLayer(@Nullable class_2960 anchor, Ordering ordering, class_2960 id, class_9080.class_9081 layer)
            implements Operation {

        public AddLayer {
            ordering = Objects.requireNonNull(ordering, "ordering");
            id = Objects.requireNonNull(id, "id");
            layer = Objects.requireNonNull(layer, "layer");
        }

        @Override
        @Nullable
        public class_2960 anchor() {
            return anchor;
        }
    }

    public record TransformLayer(class_2960 id, UnaryOperator<class_9080.class_9081> transformer)
            implements Operation {

        public TransformLayer {
            id = Objects.requireNonNull(id, "id");
            transformer = Objects.requireNonNull(transformer, "transformer");
        }
    }
}

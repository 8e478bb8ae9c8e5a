/*
 * An abstract base holds what both concrete events share: the class_332, class_9779, a class_2960
 * name and a class_9080.class_9081 layer. Pre and Post only fix the phase, and only Pre is marked
 * cancelable. The Phase enum duplicates the subclass type, so a handler can branch on getPhase or
 * on instanceof.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9080;
import net.minecraft.class_9779;

/**
 * The constructor is protected and the only subclasses are final, so the phase always matches the
 * subclass: PRE for Pre and POST for Post.
 */
public abstract class RenderGuiLayerEvent extends GeminiEvent {
    private final class_332 graphics;
    private final class_2960 name;
    private final class_9080.class_9081 layer;
    private final class_9779 deltaTracker;
    private final Phase phase;

    public enum Phase {
        PRE,
        POST
    }

    /**
     * The argument order differs from the field order. Subclasses pass deltaTracker second and
     * name third, matching this signature.
     */
    protected RenderGuiLayerEvent(class_332 graphics, class_9779 deltaTracker, class_2960 name, class_9080.class_9081 layer, Phase phase) {
        this.graphics = Objects.requireNonNull(graphics, "graphics");
        this.name = Objects.requireNonNull(name, "name");
        this.layer = Objects.requireNonNull(layer, "layer");
        this.deltaTracker = Objects.requireNonNull(deltaTracker, "deltaTracker");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_332 getGraphics() {
        return graphics;
    }

    public class_2960 getName() {
        return name;
    }

    public class_9080.class_9081 getLayer() {
        return layer;
    }

    public class_9779 getDeltaTracker() {
        return deltaTracker;
    }

    public Phase getPhase() {
        return phase;
    }

    @Cancelable
    public static final class Pre extends RenderGuiLayerEvent {
        public Pre(class_332 graphics, class_9779 deltaTracker, class_2960 name, class_9080.class_9081 layer) {
            super(graphics, deltaTracker, name, layer, Phase.PRE);
        }
    }

    public static final class Post extends RenderGuiLayerEvent {
        public Post(class_332 graphics, class_9779 deltaTracker, class_2960 name, class_9080.class_9081 layer) {
            super(graphics, deltaTracker, name, layer, Phase.POST);
        }
    }
}

/*
 * A single event class serves both the PRE and POST phases of one pass, carrying the class_332 and
 * class_9779 passed in, all null-checked.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * The annotation applies to the class, so a PRE and a POST instance are equally marked cancelable.
 * Handlers that care must check getPhase.
 */
@Cancelable
public class RenderGuiEvent extends GeminiEvent {
    private final class_332 graphics;
    private final class_9779 deltaTracker;
    private final Phase phase;

    public enum Phase {
        PRE,
        POST
    }

    public RenderGuiEvent(class_332 graphics, class_9779 deltaTracker, Phase phase) {
        this.graphics = Objects.requireNonNull(graphics, "graphics");
        this.deltaTracker = Objects.requireNonNull(deltaTracker, "deltaTracker");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_332 getGraphics() {
        return graphics;
    }

    public class_9779 getDeltaTracker() {
        return deltaTracker;
    }

    public Phase getPhase() {
        return phase;
    }
}

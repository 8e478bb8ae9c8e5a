/*
 * Exposes a list of text lines for the DEBUG_TEXT or CHAT phase alongside the graphics target, in
 * a @Cancelable event.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_332;

@Cancelable
public class CustomizeGuiOverlayEvent extends GeminiEvent {

    private final class_332 graphics;
    private final List<String> lines;
    private final Phase phase;

    public CustomizeGuiOverlayEvent(class_332 graphics, List<String> lines, Phase phase) {
        this.graphics = Objects.requireNonNull(graphics, "graphics");
        this.lines = Objects.requireNonNull(lines, "lines");
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_332 getGraphics() {
        return graphics;
    }

    /**
     * Returns the stored list itself rather than a copy, so handlers add, remove or reorder lines
     * in the caller's own list; if the caller passed an unmodifiable list, those edits throw.
     */
    public List<String> getLines() {
        return lines;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        DEBUG_TEXT,
        CHAT
    }
}

/*
 * Passes a container screen, its class_332 graphics target, the mouse coordinates and a partial
 * tick to handlers for a BACKGROUND or FOREGROUND phase. The class is @Cancelable and every field
 * is final.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_332;
import net.minecraft.class_465;

@Cancelable
public class ContainerScreenEvent extends GeminiEvent {

    private final class_465<?> screen;
    private final class_332 graphics;
    private final int mouseX;
    private final int mouseY;
    private final float partialTick;
    private final Phase phase;

    /**
     * Only the reference arguments are null-checked; mouseX, mouseY and partialTick are primitives
     * stored without validation, so any value, negative coordinates included, passes through
     * unchanged.
     */
    public ContainerScreenEvent(class_465<?> screen, class_332 graphics, int mouseX, int mouseY, float partialTick, Phase phase) {
        this.screen = Objects.requireNonNull(screen, "screen");
        this.graphics = Objects.requireNonNull(graphics, "graphics");
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.partialTick = partialTick;
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_465<?> getScreen() {
        return screen;
    }

    public class_332 getGraphics() {
        return graphics;
    }

    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public Phase getPhase() {
        return phase;
    }

    public enum Phase {
        BACKGROUND,
        FOREGROUND
    }
}

/*
 * One cancelable event covers six phases of a class_437's life, carrying the class_310, the
 * screen, an optional class_332, mouse coordinates and partial tick. The constructor requires only
 * client and phase, so handlers must null-check screen and graphics and cannot tell from the type
 * whether the numbers are meaningful for a given phase.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.Cancelable;
import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.jetbrains.annotations.Nullable;

/**
 * Cancelable applies to every Phase value alike, since the phase is a field and not a subclass.
 */
@Cancelable
public class ScreenEvent extends GeminiEvent {
    private final class_310 client;
    @Nullable
    private final class_437 screen;
    @Nullable
    private final class_332 graphics;
    /**
     * Primitive coordinates and partialTick are stored as given. A phase with nothing to report
     * still gets whatever numbers the caller supplied, such as 0.
     */
    private final int mouseX;
    private final int mouseY;
    private final float partialTick;
    private final Phase phase;

    /**
     * Unlike the render events, INIT, RENDER, OPENING and CLOSING all share this one class.
     * getPhase is the only way to tell them apart.
     */
    public enum Phase {
        INIT_PRE,
        INIT_POST,
        RENDER_PRE,
        RENDER_POST,
        OPENING,
        CLOSING
    }

    public ScreenEvent(class_310 client, @Nullable class_437 screen, @Nullable class_332 graphics, int mouseX, int mouseY, float partialTick, Phase phase) {
        this.client = Objects.requireNonNull(client, "client");
        this.screen = screen;
        this.graphics = graphics;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.partialTick = partialTick;
        this.phase = Objects.requireNonNull(phase, "phase");
    }

    public class_310 getClient() {
        return client;
    }

    @Nullable
    public class_437 getScreen() {
        return screen;
    }

    @Nullable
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
}

/*
 * Wraps the single class_1059 passed in, null-checked, for handlers to read through getAtlas.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1059;

public class TextureAtlasStitchedEvent extends GeminiEvent {
    private final class_1059 atlas;

    public TextureAtlasStitchedEvent(class_1059 atlas) {
        this.atlas = Objects.requireNonNull(atlas, "atlas");
    }

    public class_1059 getAtlas() {
        return atlas;
    }
}

/*
 * Initializes the GeminiConfig registry when the common mod entrypoint runs.
 */
package dev.ixdelix.gemini.config;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint that initializes Gemini's config registry.
 */
public final class GeminiConfigInitializer implements ModInitializer {
    @Override
    public void onInitialize() {
        GeminiConfig.init();
    }
}

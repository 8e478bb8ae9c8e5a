/*
 * Fabric entrypoint that runs `GeminiLocate.init` when the mod initializes.
 */
package dev.ixdelix.gemini.locate;

import net.fabricmc.api.ModInitializer;

/**
 * Fabric initializer for the locate module.
 */
public final class GeminiLocateInitializer implements ModInitializer {
    @Override
    public void onInitialize() {
        GeminiLocate.init();
    }
}

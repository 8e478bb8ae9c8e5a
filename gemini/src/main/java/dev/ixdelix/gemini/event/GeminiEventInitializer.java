/*
 * Fabric entrypoint that runs GeminiEvents.init when the mod initializes; repeat calls do nothing.
 */
package dev.ixdelix.gemini.event;

import net.fabricmc.api.ModInitializer;

/** Fabric entrypoint for Gemini's event framework bridge. */
public final class GeminiEventInitializer implements ModInitializer {
    @Override
    public void onInitialize() {
        GeminiEvents.init();
    }
}

/*
 * Fabric common entry point that runs the COMMON stage of applicable integrations.
 */
package dev.ixdelix.gemini.integration;

import net.fabricmc.api.ModInitializer;

public final class GeminiIntegrationInitializer implements ModInitializer {
    @Override
    public void onInitialize() {
        GeminiIntegrations.initCommon();
    }
}

/*
 * Fabric client entry point that runs the CLIENT stage of every applicable integration.
 */
package dev.ixdelix.gemini.integration;

import net.fabricmc.api.ClientModInitializer;

public final class GeminiIntegrationClientInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GeminiIntegrations.initClient();
    }
}

/*
 * Client entrypoint: sets up client networking first, then the client side of the integrations.
 */
package dev.ixdelix.gemini.client;

import dev.ixdelix.gemini.integration.GeminiIntegrations;
import dev.ixdelix.gemini.network.client.GeminiNetworkClient;

import net.fabricmc.api.ClientModInitializer;

public class GeminiClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GeminiNetworkClient.init();
        GeminiIntegrations.initClient();
    }
}

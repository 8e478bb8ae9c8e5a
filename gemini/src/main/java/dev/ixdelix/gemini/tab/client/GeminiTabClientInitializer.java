/*
 * Client entry point that registers the tab hooks through GeminiTabsClient.init at startup.
 */
package dev.ixdelix.gemini.tab.client;

import net.fabricmc.api.ClientModInitializer;

public final class GeminiTabClientInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GeminiTabsClient.init();
    }
}

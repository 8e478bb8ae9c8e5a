/*
 * Hands Fabric client startup to GeminiClientEvents.init, which installs all bridges once.
 */
package dev.ixdelix.gemini.client;

import net.fabricmc.api.ClientModInitializer;

public final class GeminiClientInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GeminiClientEvents.init();
    }
}

/*
 * Client entrypoint: it first installs the deferred screen opener, then registers the
 * /geminiconfig client command.
 */
package dev.ixdelix.gemini.config.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Gemini's own client entrypoint: sets up deferred screen opening and the
 * config command.
 */
public final class GeminiConfigClientInitializer implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GeminiConfigClient.init();
        GeminiConfigCommand.init();
    }
}

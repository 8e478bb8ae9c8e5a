/*
 * Static facade over one shared manager: the Fabric entry points call the init methods, each stage
 * runs at most once, and callers can ask which mods are loaded or had an integration method
 * complete.
 */
package dev.ixdelix.gemini.integration;

import dev.ixdelix.gemini.integration.internal.GeminiIntegrationManager;

import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

public final class GeminiIntegrations {
    private static final GeminiIntegrationManager MANAGER = new GeminiIntegrationManager();

    private GeminiIntegrations() {
    }

    public static void initCommon() {
        MANAGER.initialize(GeminiIntegrationType.COMMON);
    }

    public static void initClient() {
        MANAGER.initialize(GeminiIntegrationType.CLIENT);
    }

    public static void initData() {
        MANAGER.initialize(GeminiIntegrationType.DATA);
    }

    /**
     * Asks Fabric directly, so this is true even for mods with no integration.
     */
    public static boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    /**
     * True only after some integration for modId returned normally from its lifecycle method.
     */
    public static boolean hasActiveIntegration(String modId) {
        return MANAGER.activeMods().contains(modId);
    }

    public static Set<String> activeMods() {
        return MANAGER.activeMods();
    }
}

/*
 * Mod entrypoint: onInitialize calls each subsystem's init once, in a fixed order from events
 * through combat, and id builds identifiers in the mod's own namespace.
 */
package dev.ixdelix.gemini;

import dev.ixdelix.gemini.attribute.GeminiAttributes;
import dev.ixdelix.gemini.combat.internal.GeminiCombatImpl;
import dev.ixdelix.gemini.config.GeminiConfig;
import dev.ixdelix.gemini.event.GeminiEvents;
import dev.ixdelix.gemini.integration.GeminiIntegrations;
import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.network.GeminiNetwork;
import dev.ixdelix.gemini.registration.GeminiRegistration;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Gemini implements ModInitializer {
    public static final String MOD_ID = "gemini";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        GeminiEvents.init();
        GeminiRegistration.init();
        GeminiNetwork.init();
        GeminiConfig.init();
        GeminiAttributes.init();
        GeminiLocate.init();
        GeminiIntegrations.initCommon();
        GeminiCombatImpl.init();
    }

    /**
     * Pairs MOD_ID with path, so id("bleed") names bleed under the gemini namespace; every
     * attribute, damage type key and tag in these files gets its identifier here.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}

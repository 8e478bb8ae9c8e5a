/*
 * Holds the shared MOD_ID string and logger, and builds class_2960 values from a path by pairing
 * it with MOD_ID; onInitialize does nothing.
 */
package dev.ixdelix.gemini;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Gemini implements ModInitializer {
    
    public static final String MOD_ID = "gemini";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
    }

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}

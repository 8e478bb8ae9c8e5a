/*
 * Fabric data generation entry point that runs the DATA stage of every applicable integration.
 */
package dev.ixdelix.gemini.integration;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class GeminiIntegrationDataInitializer implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        GeminiIntegrations.initData();
    }
}

/* Stand-in for Fabric API's data generation entrypoint ("fabric-datagen"). */
package net.fabricmc.fabric.api.datagen.v1;

@FunctionalInterface
public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}

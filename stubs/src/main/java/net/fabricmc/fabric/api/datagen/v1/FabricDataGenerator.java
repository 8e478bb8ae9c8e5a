/* Stand-in for Fabric API's data generator: what the stand-in launcher hands each "fabric-datagen" entrypoint; it
   writes no data. */
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}

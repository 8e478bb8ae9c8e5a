/* Stand-in for Fabric Loader's common entrypoint interface. */
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}

/* Stand-in for Fabric Loader's client entrypoint interface. */
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}

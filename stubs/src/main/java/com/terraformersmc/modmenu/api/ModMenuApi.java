/* Stand-in for ModMenu's API (ModMenuApi): what a mod's "modmenu" entrypoint hands ModMenu. */
package com.terraformersmc.modmenu.api;

import java.util.Map;

public interface ModMenuApi {
    /** The factory of the screen ModMenu's config button opens; by default none. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    /** Config screen factories this mod provides for other mods, by mod id; by default none. */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}

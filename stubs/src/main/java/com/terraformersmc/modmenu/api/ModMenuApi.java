/* Stand-in for ModMenu's API (ModMenuApi): what a mod's "modmenu" entrypoint hands ModMenu. */
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** The factory of the screen ModMenu's config button opens; by default none. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}

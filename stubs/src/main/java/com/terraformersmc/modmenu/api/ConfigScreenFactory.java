/* Stand-in for ModMenu's config screen factory (ConfigScreenFactory): builds a mod's config screen over a parent. */
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    S create(class_437 parent);
}

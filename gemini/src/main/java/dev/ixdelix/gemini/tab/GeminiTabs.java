/*
 * Holds the single shared TabRegistry plus the identifier and translation key of the built-in
 * inventory tab; the class cannot be instantiated.
 */
package dev.ixdelix.gemini.tab;

import dev.ixdelix.gemini.Gemini;

import net.minecraft.class_2960;

public final class GeminiTabs {
    public static final class_2960 INVENTORY_ID = Gemini.id("inventory");
    public static final String INVENTORY_TRANSLATION_KEY = "menu.tabs.inventory";

    private static final TabRegistry REGISTRY = new TabRegistry();

    private GeminiTabs() {}

    public static TabRegistry registry() {
        return REGISTRY;
    }
}

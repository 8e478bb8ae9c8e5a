/*
 * Hooks screen initialization so supported screens get tabs: after init, a TabContext is built,
 * the shared registry computes a layout, and a TabNavigator installs it when the layout is
 * non-empty. renderBackgrounds separately draws backgrounds of unselected tab buttons among the
 * screen's children.
 */
package dev.ixdelix.gemini.tab.client;

import dev.ixdelix.gemini.tab.GeminiTabs;
import dev.ixdelix.gemini.tab.TabContext;
import dev.ixdelix.gemini.tab.TabLayout;
import dev.ixdelix.gemini.tab.TabScreen;
import dev.ixdelix.gemini.tab.client.internal.TabButton;
import dev.ixdelix.gemini.tab.client.internal.TabNavigator;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_490;

public final class GeminiTabsClient {
    private GeminiTabsClient() {}

    public static void init() {
        // Runs after each init of a screen, so the layout is recomputed whenever the screen is
        // initialised.
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            if (!supports(screen)) {
                return;
            }

            TabContext context = new TabContext(screen, client.field_1724);
            TabLayout layout = GeminiTabs.registry().layout(context);
            if (!layout.isEmpty()) {
                new TabNavigator(client, screen, layout).install();
            }
        });
    }

    public static void renderBackgrounds(
        class_332 graphics,
        class_437 screen,
        int mouseX,
        int mouseY
    ) {
        for (class_364 listener : screen.method_25396()) {
            // Skips TabButtons whose field_22764 is false and the selected one, whose background
            // is not drawn here.
            if (listener instanceof TabButton button && button.field_22764 && !button.selected()) {
                button.renderBackground(graphics, mouseX, mouseY);
            }
        }
    }

    /**
     * Any class_490 screen qualifies; other screens must be class_465 and also implement
     * TabScreen.
     */
    private static boolean supports(class_437 screen) {
        return screen instanceof class_490
            || screen instanceof TabScreen && screen instanceof class_465;
    }

    static class_310 minecraft() {
        return class_310.method_1551();
    }
}

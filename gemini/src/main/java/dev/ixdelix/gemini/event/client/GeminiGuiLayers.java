/*
 * Ids of the vanilla HUD layers, in the order the HUD draws them. They use the minecraft
 * namespace, since the layers are the game's own; ALL holds exactly these ids and is the set that
 * RegisterGuiLayersEvent accepts as anchors and transform targets.
 */
package dev.ixdelix.gemini.event.client;

import java.util.List;

import net.minecraft.class_2960;

public final class GeminiGuiLayers {
    public static final class_2960 CAMERA_OVERLAYS = class_2960.method_60656("camera_overlays");
    public static final class_2960 CROSSHAIR = class_2960.method_60656("crosshair");
    public static final class_2960 HOTBAR = class_2960.method_60656("hotbar");
    public static final class_2960 EXPERIENCE_LEVEL = class_2960.method_60656("experience_level");
    public static final class_2960 EFFECTS = class_2960.method_60656("effects");
    public static final class_2960 BOSS_OVERLAY = class_2960.method_60656("boss_overlay");
    public static final class_2960 SLEEP_OVERLAY = class_2960.method_60656("sleep_overlay");
    public static final class_2960 DEMO_OVERLAY = class_2960.method_60656("demo_overlay");
    public static final class_2960 DEBUG_OVERLAY = class_2960.method_60656("debug_overlay");
    public static final class_2960 SCOREBOARD_SIDEBAR = class_2960.method_60656("scoreboard_sidebar");
    public static final class_2960 OVERLAY_MESSAGE = class_2960.method_60656("overlay_message");
    public static final class_2960 TITLE = class_2960.method_60656("title");
    public static final class_2960 CHAT = class_2960.method_60656("chat");
    public static final class_2960 TAB_LIST = class_2960.method_60656("tab_list");
    public static final class_2960 SUBTITLE_OVERLAY = class_2960.method_60656("subtitle_overlay");
    public static final class_2960 SAVING_INDICATOR = class_2960.method_60656("saving_indicator");

    public static final List<class_2960> ALL = List.of(
        CAMERA_OVERLAYS,
        CROSSHAIR,
        HOTBAR,
        EXPERIENCE_LEVEL,
        EFFECTS,
        BOSS_OVERLAY,
        SLEEP_OVERLAY,
        DEMO_OVERLAY,
        DEBUG_OVERLAY,
        SCOREBOARD_SIDEBAR,
        OVERLAY_MESSAGE,
        TITLE,
        CHAT,
        TAB_LIST,
        SUBTITLE_OVERLAY,
        SAVING_INDICATOR
    );

    private GeminiGuiLayers() {
    }
}

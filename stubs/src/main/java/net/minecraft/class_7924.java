/* Stand-in for Minecraft's registry keys (class_7924): only the keys this mod names. */
package net.minecraft;

/**
 * The item group key is built from the id item_group, whereas Minecraft's registry for item groups
 * is named creative_mode_tab.
 */
public final class class_7924 {
    /** ITEM_GROUP */
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("item_group"));

    /** DIMENSION */
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60656("dimension"));
    /** BIOME */
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60656("worldgen/biome"));
    /** STRUCTURE */
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.method_29180(class_2960.method_60656("worldgen/structure"));

    /** FLUID */
    public static final class_5321<class_2378<class_3611>> field_41270 = class_5321.method_29180(class_2960.method_60656("fluid"));
    /** DAMAGE_TYPE */
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(class_2960.method_60656("damage_type"));

    private class_7924() {
    }
}

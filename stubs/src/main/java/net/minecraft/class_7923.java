/* Stand-in for Minecraft's built-in registries (class_7923): only the registries this mod names, each keeping one entry per value. */
package net.minecraft;

public final class class_7923 {
    /** FLUID */
    public static final class_2378<class_3611> field_41173 = entries();
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = entries();

    /** SOUND_EVENT */
    public static final class_2378<class_3414> field_41172 = entries("sound_event");
    /** STATUS_EFFECT */
    public static final class_2378<class_1291> field_41174 = entries("mob_effect");
    /** BLOCK */
    public static final class_2378<class_2248> field_41175 = entries("block");
    /** ENTITY_TYPE */
    public static final class_2378<class_1299<?>> field_41177 = entries("entity_type");
    /** ITEM */
    public static final class_2378<class_1792> field_41178 = entries("item");
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = entries("block_entity_type");
    /** ATTRIBUTE */
    public static final class_2378<class_1320> field_41190 = entries("attribute");

    private class_7923() {
    }

    private static <T> class_2378<T> entries(String key) {
        return new class_2370<>(class_5321.method_29180(class_2960.method_60656(key)));
    }

    private static <T> class_2378<T> entries() {
        return new class_2370<>();
    }
}

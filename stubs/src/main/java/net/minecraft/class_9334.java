/* Stand-in for Minecraft's data component types (class_9334): only the types this mod names. */
package net.minecraft;

public final class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>() {
    };
    /** MAP_COLOR */
    public static final class_9331<class_9294> field_49645 = new class_9331<>() {
    };
    /** MAP_ID */
    public static final class_9331<class_9209> field_49646 = new class_9331<>() {
    };
    /** MAP_DECORATIONS */
    public static final class_9331<class_9292> field_49647 = new class_9331<>() {
    };
    /** ITEM_NAME */
    public static final class_9331<class_2561> field_50239 = new class_9331<>() {
    };
    /** ATTRIBUTE_MODIFIERS */
    public static final class_9331<class_9285> field_49636 = new class_9331<>() {
    };

    private class_9334() {
    }
}

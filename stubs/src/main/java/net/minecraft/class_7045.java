/* Stand-in for Minecraft's structure tags (class_7045): only the tags this mod names. */
package net.minecraft;

public final class class_7045 {
    /** EYE_OF_ENDER_LOCATED */
    public static final class_6862<class_3195> field_37040 = class_6862.method_40092(class_7924.field_41246, class_2960.method_60656("eye_of_ender_located"));
    /** DOLPHIN_LOCATED */
    public static final class_6862<class_3195> field_37041 = class_6862.method_40092(class_7924.field_41246, class_2960.method_60656("dolphin_located"));

    private class_7045() {
    }
}

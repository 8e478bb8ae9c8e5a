/* Stand-in for Minecraft's criteria (class_174): only the criteria this mod names. */
package net.minecraft;

public final class class_174 {
    /** USED_ENDER_EYE */
    public static final class_2143 field_1186 = new class_2143();

    private class_174() {
    }
}

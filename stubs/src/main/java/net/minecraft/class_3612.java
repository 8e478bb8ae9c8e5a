/* Stand-in for Minecraft's fluid list (class_3612): only the fluids this mod names. */
package net.minecraft;

public class class_3612 {
    /** EMPTY */
    public static final class_3611 field_15906 = new class_3611() {
    };
    /** WATER */
    public static final class_3611 field_15910 = new class_3611() {
    };
}

/* Stand-in for Minecraft's block list (class_2246): only the blocks this mod names. */
package net.minecraft;

public class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = new class_2248(class_4970.class_2251.method_9637());
    /** BUBBLE_COLUMN */
    public static final class_2248 field_10422 = new class_2248(class_4970.class_2251.method_9637());
}

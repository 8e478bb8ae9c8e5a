/* Stand-in for Minecraft's sprite loader (class_7766) and its stitch result (class_7766.class_7767): identities only. */
package net.minecraft;

public class class_7766 {
    /** StitchResult */
    public static class class_7767 {
    }
}

/* Stand-in for Minecraft's player abilities (class_1656): plain state only. */
package net.minecraft;

public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
}

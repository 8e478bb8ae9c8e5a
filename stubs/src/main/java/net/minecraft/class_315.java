/* Stand-in for Minecraft's game options (class_315): plain fields. */
package net.minecraft;

public class class_315 {
    /** hudHidden */
    public boolean field_1842;
}

/* Stand-in for Minecraft's feature set (class_7699): only named by this mod. */
package net.minecraft;

public class class_7699 {
    protected class_7699() {
    }
}

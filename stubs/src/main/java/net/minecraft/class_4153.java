/* Stand-in for Minecraft's point of interest storage (class_4153): only named by this mod. */
package net.minecraft;

public class class_4153 {
    protected class_4153() {
    }
}

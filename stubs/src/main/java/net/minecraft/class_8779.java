/* Stand-in for Minecraft's advancement entry (class_8779): only named by this mod. */
package net.minecraft;

public class class_8779 {
    protected class_8779() {
    }
}

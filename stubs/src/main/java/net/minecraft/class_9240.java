/* Stand-in for Minecraft's storage key (class_9240): only named by this mod. */
package net.minecraft;

public class class_9240 {
    protected class_9240() {
    }
}

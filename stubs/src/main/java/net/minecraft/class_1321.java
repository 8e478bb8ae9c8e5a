/* Stand-in for Minecraft's tameable entity (class_1321): only named by this mod. */
package net.minecraft;

public class class_1321 extends class_1429 {
    protected class_1321() {
    }
}

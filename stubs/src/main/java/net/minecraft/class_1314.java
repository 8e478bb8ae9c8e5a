/* Stand-in for Minecraft's path-aware entity (class_1314): only named by this mod. */
package net.minecraft;

public class class_1314 extends class_1308 {
    protected class_1314() {
    }
}

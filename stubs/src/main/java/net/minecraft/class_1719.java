/* Stand-in for Minecraft's furnace output slot (class_1719): only named by this mod. */
package net.minecraft;

public class class_1719 extends class_1735 {
    protected class_1719() {
    }
}

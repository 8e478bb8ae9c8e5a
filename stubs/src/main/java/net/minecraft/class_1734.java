/* Stand-in for Minecraft's crafting result slot (class_1734): only named by this mod. */
package net.minecraft;

public class class_1734 extends class_1735 {
    protected class_1734() {
    }
}

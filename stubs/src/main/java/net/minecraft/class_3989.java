/* Stand-in for Minecraft's wandering trader entity (class_3989): only named by this mod. */
package net.minecraft;

public class class_3989 extends class_3988 {
    protected class_3989() {
    }
}

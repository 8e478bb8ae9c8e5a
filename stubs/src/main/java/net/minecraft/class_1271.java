/* Stand-in for Minecraft's typed action result (class_1271): only named by this mod. */
package net.minecraft;

public class class_1271<T> {
    protected class_1271() {
    }
}

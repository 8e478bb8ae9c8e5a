/* Stand-in for Minecraft's item cooldown manager (class_1796): only named by this mod. */
package net.minecraft;

public class class_1796 {
    public class_1796() {
    }
}

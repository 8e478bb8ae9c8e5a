/* Stand-in for Minecraft's chunk serializer (class_2852): only named by this mod. */
package net.minecraft;

public class class_2852 {
    private class_2852() {
    }
}

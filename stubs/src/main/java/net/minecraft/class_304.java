/* Stand-in for Minecraft's key binding (class_304): an identity only. */
package net.minecraft;

public class class_304 {
    public class_304(String translationKey, int code, String category) {
    }
}

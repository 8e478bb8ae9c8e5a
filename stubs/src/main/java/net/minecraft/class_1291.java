/* Stand-in for Minecraft's mob effect (class_1291): an identity only. */
package net.minecraft;

public class class_1291 {
    protected class_1291() {
    }
}

/* Stand-in for Minecraft's grindstone screen handler (class_3803): a menu, mixin target only. */
package net.minecraft;

public class class_3803 extends class_1703 {
    protected class_3803() {
    }
}

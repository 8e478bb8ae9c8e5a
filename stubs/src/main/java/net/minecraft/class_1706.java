/* Stand-in for Minecraft's anvil screen handler (class_1706): a menu, mixin target only. */
package net.minecraft;

public class class_1706 extends class_1703 {
    protected class_1706() {
    }
}

/* Stand-in for Minecraft's enchantment screen handler (class_1718): a menu, mixin target only. */
package net.minecraft;

public class class_1718 extends class_1703 {
    protected class_1718() {
    }
}

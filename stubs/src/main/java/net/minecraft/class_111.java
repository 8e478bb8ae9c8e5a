/* Stand-in for Minecraft's exploration map loot function (class_111): only a mixin target for this mod. */
package net.minecraft;

public class class_111 {
    protected class_111() {
    }
}

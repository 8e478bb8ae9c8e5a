/* Stand-in for Minecraft's enchantment (class_1887): an identity only. */
package net.minecraft;

public class class_1887 {
    protected class_1887() {
    }
}

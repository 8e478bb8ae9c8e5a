/* Stand-in for Minecraft's step-and-destroy-block goal (class_1382): mixin target only. */
package net.minecraft;

public class class_1382 {
    protected class_1382() {
    }
}

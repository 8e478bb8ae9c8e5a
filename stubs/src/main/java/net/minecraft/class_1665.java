/* Stand-in for Minecraft's arrow base (class_1665): a projectile, plain state only. */
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    protected class_1665() {
    }
}

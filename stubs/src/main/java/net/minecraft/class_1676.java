/* Stand-in for Minecraft's projectile entity (class_1676): only the members this mod calls, plain behaviour. */
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1676() {
    }
}

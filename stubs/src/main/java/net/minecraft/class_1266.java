/* Stand-in for Minecraft's local difficulty (class_1266): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1266 {
    protected class_1266() {
    }
}

/* Stand-in for Minecraft's experience orb entity (class_1303): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1303 extends class_1297 {
    protected class_1303() {
    }
}

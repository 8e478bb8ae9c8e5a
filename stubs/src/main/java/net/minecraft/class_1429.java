/* Stand-in for Minecraft's animal entity (class_1429): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1429 extends class_1296 {
    protected class_1429() {
    }
}

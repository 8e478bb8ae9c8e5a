/* Stand-in for Minecraft's merchant entity (class_3988): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3988 extends class_1296 {
    protected class_3988() {
    }
}

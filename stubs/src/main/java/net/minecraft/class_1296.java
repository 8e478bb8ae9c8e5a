/* Stand-in for Minecraft's passive entity (class_1296): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1296 extends class_1308 {
    protected class_1296() {
    }
}

/* Stand-in for Minecraft's entity hit result (class_3966): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3966 extends class_239 {
    protected class_3966() {
    }
}

/* Stand-in for Minecraft's hit result (class_239): only the members this mod calls, plain behaviour. */
package net.minecraft;

public abstract class class_239 {
    protected class_239() {
    }
}

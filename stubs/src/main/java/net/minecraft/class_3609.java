/* Stand-in for Minecraft's flowable fluid (class_3609): only named by this mod. */
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    protected class_3609() {
    }
}

/* Stand-in for Minecraft's subtitles HUD (class_359): draws nothing. */
package net.minecraft;

public class class_359 {
    /** render */
    public void method_1957(class_332 context) {
    }
}

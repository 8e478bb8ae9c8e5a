/* Stand-in for Minecraft's boss bar HUD (class_337): draws nothing. */
package net.minecraft;

public class class_337 {
    /** render */
    public void method_1796(class_332 context) {
    }
}

/* Stand-in for Minecraft's piston handler (class_2674): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2674 {
    protected class_2674() {
    }
}

/* Stand-in for Minecraft's login hello packet (class_2915): only named by this mod. */
package net.minecraft;

public class class_2915 {
    protected class_2915() {
    }
}

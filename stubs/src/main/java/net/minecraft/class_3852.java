/* Stand-in for Minecraft's villager profession (class_3852): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_3852 {
    protected class_3852() {
    }
}

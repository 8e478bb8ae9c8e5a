/* Stand-in for Minecraft's abstract furnace block entity (class_2609): only the members this mod calls, plain behaviour. */
package net.minecraft;

public abstract class class_2609 {
    protected class_2609() {
    }
}

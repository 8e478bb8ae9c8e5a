/* Stand-in for Minecraft's loot table (class_52): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_52 {
    public class_52() {
    }
}

/* Stand-in for Minecraft's unit (class_3902): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_3902 {
    /** INSTANCE */
    field_17274
}

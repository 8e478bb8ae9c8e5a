/* Stand-in for Minecraft's spawn reason (class_3730): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_3730 {
    /** NATURAL */
    field_16459
}

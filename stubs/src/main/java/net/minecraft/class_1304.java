/* Stand-in for Minecraft's equipment slot (class_1304): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_1304 {
    /** MAINHAND */
    field_6173,
    /** OFFHAND */
    field_6171,
    /** CHEST */
    field_6174,
    /** BODY */
    field_48824
}

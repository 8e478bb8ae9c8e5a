/* Stand-in for Minecraft's hand (class_1268): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_1268 {
    /** MAIN_HAND */
    field_5808,
    /** OFF_HAND */
    field_5810
}

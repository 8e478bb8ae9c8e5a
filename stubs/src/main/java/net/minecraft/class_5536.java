/* Stand-in for Minecraft's click type (class_5536): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_5536 {
    /** LEFT */
    field_27013
}

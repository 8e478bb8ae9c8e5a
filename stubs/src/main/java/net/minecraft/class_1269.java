/* Stand-in for Minecraft's action result (class_1269): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_1269 {
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814
}

/* Stand-in for Minecraft's resource type (class_3264): only the members this mod calls, plain behaviour. */
package net.minecraft;

public enum class_3264 {
    /** CLIENT_RESOURCES */
    field_14188,
    /** SERVER_DATA */
    field_14190
}

/* Stand-in for Minecraft's teleport position flag (class_2709): a type only, no flags named by this mod. */
package net.minecraft;

public enum class_2709 {
}

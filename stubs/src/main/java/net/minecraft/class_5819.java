/* Stand-in for Minecraft's random (class_5819): only passed through by this mod. */
package net.minecraft;

public interface class_5819 {
}

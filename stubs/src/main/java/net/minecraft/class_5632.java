/* Stand-in for Minecraft's tooltip data (class_5632): an identity only. */
package net.minecraft;

public interface class_5632 {
}

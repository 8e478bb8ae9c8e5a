/* Stand-in for Minecraft's particle factory (class_707): an identity only. */
package net.minecraft;

public interface class_707<T extends class_2394> {
}

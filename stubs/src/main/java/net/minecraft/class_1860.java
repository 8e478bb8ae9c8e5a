/* Stand-in for Minecraft's recipe (class_1860): an identity only. */
package net.minecraft;

public interface class_1860<C> {
}

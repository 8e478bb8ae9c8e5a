/* Stand-in for Minecraft's recipe type (class_3956): an identity only. */
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
}

/* Stand-in for Minecraft's screen handler provider (class_3936): an identity only. */
package net.minecraft;

public interface class_3936<T extends class_1703> {
}

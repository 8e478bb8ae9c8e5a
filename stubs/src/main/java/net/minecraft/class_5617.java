/* Stand-in for Minecraft's entity renderer factory (class_5617): an identity only. */
package net.minecraft;

public interface class_5617<T extends class_1297> {
}

/* Stand-in for Minecraft's tooltip type (class_1836): an identity only. */
package net.minecraft;

public interface class_1836 {
}

/* Stand-in for Minecraft's block color provider (class_322): an identity only. */
package net.minecraft;

public interface class_322 {
}

/* Stand-in for Minecraft's baked model (class_1087): an identity only. */
package net.minecraft;

public interface class_1087 {
}

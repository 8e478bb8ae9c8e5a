/* Stand-in for Minecraft's lifecycled resource manager (class_6860). */
package net.minecraft;

public interface class_6860 {
}

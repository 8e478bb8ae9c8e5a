/* Stand-in for Minecraft's special spawner (class_5304): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_5304 {
}

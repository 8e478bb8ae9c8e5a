/* Stand-in for Minecraft's entity data (class_1315): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_1315 {
}

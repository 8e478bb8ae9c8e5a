/* Stand-in for Minecraft's spawn location (class_9168): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_9168 {
}

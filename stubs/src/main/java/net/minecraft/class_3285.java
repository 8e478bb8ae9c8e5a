/* Stand-in for Minecraft's resource pack provider (class_3285): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_3285 {
}

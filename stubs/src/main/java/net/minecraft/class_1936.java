/* Stand-in for Minecraft's world access (class_1936): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_1936 {
}

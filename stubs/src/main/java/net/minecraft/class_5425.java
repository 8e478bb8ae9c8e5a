/* Stand-in for Minecraft's server world access (class_5425): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_5425 extends class_1936 {
}

/* Stand-in for Minecraft's named screen handler factory (class_3908): only named by this mod. */
package net.minecraft;

public interface class_3908 {
}

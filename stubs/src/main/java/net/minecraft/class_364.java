/* Stand-in for Minecraft's GUI element (class_364): the type a screen's children share. */
package net.minecraft;

public interface class_364 {
}

/* Stand-in for Minecraft's recipe entry (class_8786): an identity only. */
package net.minecraft;

public class class_8786<T extends class_1860<?>> {
}

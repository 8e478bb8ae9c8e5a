/* Stand-in for Minecraft's screen handler type (class_3917): an identity only. */
package net.minecraft;

public class class_3917<T extends class_1703> {
}

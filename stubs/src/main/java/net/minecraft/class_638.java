/* Stand-in for Minecraft's client level (class_638): plain state only. */
package net.minecraft;

public class class_638 extends class_1937 {
}

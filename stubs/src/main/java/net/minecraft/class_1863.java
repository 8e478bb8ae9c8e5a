/* Stand-in for Minecraft's recipe manager (class_1863): an identity only. */
package net.minecraft;

public class class_1863 {
}

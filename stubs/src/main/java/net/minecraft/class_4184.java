/* Stand-in for Minecraft's camera (class_4184): an identity only. */
package net.minecraft;

public class class_4184 {
}

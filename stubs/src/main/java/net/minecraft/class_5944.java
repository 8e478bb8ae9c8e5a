/* Stand-in for Minecraft's shader program (class_5944): an identity only. */
package net.minecraft;

public class class_5944 {
}

/* Stand-in for Minecraft's texture atlas (class_1059): an identity only. */
package net.minecraft;

public class class_1059 {
}

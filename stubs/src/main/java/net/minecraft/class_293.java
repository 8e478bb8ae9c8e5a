/* Stand-in for Minecraft's vertex format (class_293): an identity only. */
package net.minecraft;

public class class_293 {
}

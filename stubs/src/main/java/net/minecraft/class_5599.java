/* Stand-in for Minecraft's entity model loader (class_5599): an identity only. */
package net.minecraft;

public class class_5599 {
}

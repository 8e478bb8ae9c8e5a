/* Stand-in for Minecraft's world renderer (class_761): an identity only. */
package net.minecraft;

public class class_761 {
}

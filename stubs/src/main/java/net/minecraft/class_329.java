/* Stand-in for Minecraft's in-game HUD (class_329): an identity only. */
package net.minecraft;

public class class_329 {
}

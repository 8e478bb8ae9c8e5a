/* Stand-in for Minecraft's textured model data (class_5607): an identity only. */
package net.minecraft;

public class class_5607 {
}

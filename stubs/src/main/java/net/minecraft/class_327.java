/* Stand-in for Minecraft's text renderer (class_327): screens hand it to draw calls; it draws nothing. */
package net.minecraft;

public class class_327 {
}

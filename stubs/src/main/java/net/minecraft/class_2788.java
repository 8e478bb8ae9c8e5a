/* Stand-in for Minecraft's recipe sync packet (class_2788): an identity only. */
package net.minecraft;

public class class_2788 {
}

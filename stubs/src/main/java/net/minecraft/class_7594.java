/* Stand-in for Minecraft's client message handler (class_7594): an identity only. */
package net.minecraft;

public class class_7594 {
}

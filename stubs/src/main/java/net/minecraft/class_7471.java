/* Stand-in for Minecraft's signed message (class_7471): an identity only. */
package net.minecraft;

public class class_7471 {
}

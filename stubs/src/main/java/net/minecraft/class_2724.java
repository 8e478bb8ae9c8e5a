/* Stand-in for Minecraft's player respawn packet (class_2724): an identity only. */
package net.minecraft;

public class class_2724 {
}

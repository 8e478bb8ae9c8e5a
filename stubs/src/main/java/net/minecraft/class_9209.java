/* Stand-in for Minecraft's map id component (class_9209). */
package net.minecraft;

public record class_9209(int id) {
}

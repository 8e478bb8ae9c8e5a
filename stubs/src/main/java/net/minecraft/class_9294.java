/* Stand-in for Minecraft's map color component (class_9294). */
package net.minecraft;

public record class_9294(int rgb) {
}

/* Stand-in for Minecraft's map decoration type (class_9428): the map color it gives a map, -1 for none. */
package net.minecraft;

public record class_9428(int mapColor) {
}

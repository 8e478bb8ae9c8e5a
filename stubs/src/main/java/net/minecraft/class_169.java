/* Stand-in for Minecraft's loot context parameter (class_169): an id. */
package net.minecraft;

public record class_169<T>(class_2960 id) {
}

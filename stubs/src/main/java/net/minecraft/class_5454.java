/* Stand-in for Minecraft's teleport target (class_5454): only the level it leads to. */
package net.minecraft;

public record class_5454(class_3218 comp_2820) {
}

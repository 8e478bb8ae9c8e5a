/* Stand-in for Minecraft's damage type (class_8110): its message id only. */
package net.minecraft;

public record class_8110(String comp_1242) {
}

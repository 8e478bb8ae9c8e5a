/* Stand-in for Minecraft's biome (class_1959): an identity only; registries hold it under its key. */
package net.minecraft;

public class class_1959 {
    public class_1959() {
    }
}

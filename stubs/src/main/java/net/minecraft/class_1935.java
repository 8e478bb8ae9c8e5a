/* Stand-in for Minecraft's item-convertible (class_1935). */
package net.minecraft;

public interface class_1935 {
    /** asItem */
    class_1792 method_8389();
}

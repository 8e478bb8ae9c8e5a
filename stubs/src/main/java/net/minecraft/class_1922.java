/* Stand-in for Minecraft's block view (class_1922): what can be read of blocks at positions. */
package net.minecraft;

public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);
}

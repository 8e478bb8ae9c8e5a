/* Stand-in for Minecraft's world view (class_4538): its chunks and height bounds. */
package net.minecraft;

public interface class_4538 extends class_1922 {
    /** getChunk: made empty when it was never set */
    class_2791 method_22342(int chunkX, int chunkZ, class_2806 status);

    /** getBottomY */
    int method_31607();

    /** getTopY: one above the highest block */
    int method_31600();
}

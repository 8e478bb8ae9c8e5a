/* Stand-in for Minecraft's structure placement (class_6874): which chunks may hold a start. */
package net.minecraft;

public abstract class class_6874 {
    protected class_6874() {
    }

    /** whether a start may be placed at the chunk under the seed */
    public abstract boolean method_56575(int chunkX, int chunkZ, long seed);

    /** getLocatePos: the chunk's first block at height 0 */
    public class_2338 method_41636(class_1923 pos) {
        return new class_2338(pos.field_9181 << 4, 0, pos.field_9180 << 4);
    }
}

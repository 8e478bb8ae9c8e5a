/* Stand-in for Minecraft's random spread placement (class_6872): the world is cut into square cells of `spacing`
   chunks and a cell's start chunk is its first one (the stand-in draws no random offset). */
package net.minecraft;

public class class_6872 extends class_6874 {
    private final int spacing;

    public class_6872(int spacing) {
        this.spacing = spacing;
    }

    /** getSpacing */
    public int method_41632() {
        return this.spacing;
    }

    /** getStartChunk: the start chunk of the cell that holds the chunk */
    public class_1923 method_40169(long seed, int chunkX, int chunkZ) {
        return new class_1923(Math.floorDiv(chunkX, this.spacing) * this.spacing, Math.floorDiv(chunkZ, this.spacing) * this.spacing);
    }

    @Override
    public boolean method_56575(int chunkX, int chunkZ, long seed) {
        class_1923 start = this.method_40169(seed, chunkX, chunkZ);
        return start.field_9181 == chunkX && start.field_9180 == chunkZ;
    }
}

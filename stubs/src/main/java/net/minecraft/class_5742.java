/* Stand-in for Minecraft's biome coordinates (class_5742): a biome cell is 4 blocks wide. */
package net.minecraft;

public final class class_5742 {
    private class_5742() {
    }

    /** fromBlock */
    public static int method_33100(int blockCoord) {
        return blockCoord >> 2;
    }
}

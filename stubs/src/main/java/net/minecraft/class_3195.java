/* Stand-in for Minecraft's structure (class_3195): only the biomes it may start in. */
package net.minecraft;

public class class_3195 {
    private final class_6885<class_1959> biomes;

    public class_3195(class_6885<class_1959> biomes) {
        this.biomes = biomes;
    }

    /** getValidBiomes */
    public class_6885<class_1959> method_41607() {
        return this.biomes;
    }
}

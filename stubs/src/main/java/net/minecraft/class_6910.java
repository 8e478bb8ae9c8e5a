/* Stand-in for Minecraft's density function (class_6910): a value at a block position; the noise position
   (class_6910.class_6912) and the single-point context (class_6910.class_6914). */
package net.minecraft;

public interface class_6910 {
    /** compute */
    double method_40464(class_6912 pos);

    /** NoisePos */
    interface class_6912 {
        /** blockX */
        int method_33845();

        /** blockY */
        int method_33846();

        /** blockZ */
        int method_33847();
    }

    /** SinglePointContext */
    record class_6914(int blockX, int blockY, int blockZ) implements class_6912 {
        @Override
        public int method_33845() {
            return this.blockX;
        }

        @Override
        public int method_33846() {
            return this.blockY;
        }

        @Override
        public int method_33847() {
            return this.blockZ;
        }
    }
}

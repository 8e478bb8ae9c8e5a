/* Stand-in for Minecraft's abstract block (class_4970) and its settings (class_4970.class_2251): plain state only. */
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public static class class_2251 {
        float resistance;

        protected class_2251() {
        }

        /** strength(hardness, resistance) */
        public class_2251 method_9629(float hardness, float resistance) {
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /** create */
        public static class_2251 method_9637() {
            return new class_2251();
        }
    }
}

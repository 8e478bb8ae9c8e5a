/* Stand-in for Minecraft's ranged attribute (class_1329): an attribute whose values are clamped to a range. */
package net.minecraft;

public class class_1329 extends class_1320 {
    private final double minValue;
    private final double maxValue;

    public class_1329(String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.minValue = min;
        this.maxValue = max;
    }

    /** clamp */
    @Override
    public double method_6165(double value) {
        return Double.isNaN(value) ? this.minValue : Math.clamp(value, this.minValue, this.maxValue);
    }
}

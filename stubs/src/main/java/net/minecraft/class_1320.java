/* Stand-in for Minecraft's entity attribute (class_1320): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1320 {
    private double fallback;
    private String translationKey;
    private boolean tracked;
    private class_9764 category = class_9764.field_51887;

    protected class_1320() {
    }

    protected class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    /** getDefaultValue */
    public double method_6169() {
        return this.fallback;
    }

    /** getTranslationKey */
    public String method_26830() {
        return this.translationKey;
    }

    /** clamp: any value */
    public double method_6165(double value) {
        return value;
    }

    /** isTracked */
    public boolean method_26832() {
        return this.tracked;
    }

    /** setTracked */
    public class_1320 method_26829(boolean tracked) {
        this.tracked = tracked;
        return this;
    }

    /** setCategory */
    public class_1320 method_60493(class_9764 category) {
        this.category = category;
        return this;
    }

    /** Category */
    public enum class_9764 {
        /** NEUTRAL */
        field_51887
    }
}

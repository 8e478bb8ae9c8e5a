/* Stand-in for Minecraft's entity attribute modifier (class_1322): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1322 {
    private class_2960 id;
    private double value;
    private class_1323 operation;

    protected class_1322() {
    }

    public class_1322(class_2960 id, double value, class_1323 operation) {
        this.id = id;
        this.value = value;
        this.operation = operation;
    }

    /** id */
    public class_2960 comp_2447() {
        return this.id;
    }

    /** value */
    public double comp_2449() {
        return this.value;
    }

    /** operation */
    public class_1323 comp_2450() {
        return this.operation;
    }

    /** Operation */
    public enum class_1323 {
        /** ADD_VALUE */
        field_6328,
        /** ADD_MULTIPLIED_BASE */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL */
        field_6331
    }
}

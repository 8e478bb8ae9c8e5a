/* Stand-in for Minecraft's block state (class_2680): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2680 {
    private class_2248 block;

    protected class_2680() {
    }

    public class_2680(class_2248 block) {
        this.block = block;
    }

    private final java.util.Map<class_2769<?>, Comparable<?>> values = new java.util.HashMap<>();

    /** get: the property's value; a state without the property throws */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.block);
        }
        return (T) value;
    }

    /** with: a state of the same block with the property set */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        class_2680 state = new class_2680(this.block);
        state.values.putAll(this.values);
        state.values.put(property, value);
        return state;
    }

    /** getBlock */
    public class_2248 method_26204() {
        return this.block;
    }

    /** isOf */
    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /** isAir */
    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }

    /** getFluidState: the stand-in's blocks hold no fluid */
    public class_3610 method_26227() {
        return class_3610.EMPTY;
    }
}

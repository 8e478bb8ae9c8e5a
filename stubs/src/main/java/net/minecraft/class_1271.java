/* Stand-in for Minecraft's typed action result (class_1271): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_1271<T> {
    private T value;

    protected class_1271() {
    }

    /** consume: a result holding the value */
    public static <T> class_1271<T> method_22431(T value) {
        class_1271<T> result = new class_1271<>();
        result.value = value;
        return result;
    }
}

/* Stand-in for Minecraft's dynamic registry manager (class_5455): only the members this mod calls, plain behaviour. */
package net.minecraft;

public interface class_5455 {
    /** EMPTY */
    class_5455 field_40585 = new class_5455() {
    };

    /** getOrThrow: the registry under the key; the empty manager has none */
    default <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        throw new IllegalStateException("Missing registry: " + key);
    }
}

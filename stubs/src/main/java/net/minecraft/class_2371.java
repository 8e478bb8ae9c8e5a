/* Stand-in for Minecraft's defaulted list (class_2371): only the members this mod calls, plain behaviour. */
package net.minecraft;

import java.util.ArrayList;

public class class_2371<E> extends ArrayList<E> {
    protected class_2371() {
    }

    /** of: an empty list that grows */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>();
    }

    /** ofSize: size entries of the default value */
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        class_2371<E> list = new class_2371<>();
        list.addAll(java.util.Collections.nCopies(size, defaultValue));
        return list;
    }
}

/* Stand-in for Minecraft's registry (class_2378): only the members this mod calls. */
package net.minecraft;

public interface class_2378<T> {
    /** getEntry: the entry that holds the value */
    class_6880<T> method_47983(T value);

    /** getId: null for a value not in the registry */
    class_2960 method_10221(T value);

    /** get: null for an unknown id */
    T method_10223(class_2960 id);

    /** getEntry by key: the reference to the value stored under the key */
    java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);

    /** getEntryList: the entries bound to the tag; empty when the tag was never bound */
    java.util.Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag);

    /** getKey: null for a stand-in registry made without one */
    class_5321<? extends class_2378<T>> method_46765();

    /** registerReference: stores the value under the id and returns its reference */
    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return ((class_2370<T>) registry).addReference(class_5321.method_29179(registry.method_46765(), id), value);
    }

    /** register: stores the value under the id */
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return ((class_2370<V>) registry).add(id, value);
    }
}

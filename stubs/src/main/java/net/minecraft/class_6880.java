/* Stand-in for Minecraft's registry entry (class_6880) with its direct form (class_6880.class_6881) and its reference
   form (class_6880.class_6883). */
package net.minecraft;

public interface class_6880<T> {
    /** value */
    T comp_349();

    /** isIn: a direct entry is in no tag */
    default boolean method_40220(class_6862<T> tag) {
        return false;
    }

    /** of */
    static <T> class_6880<T> method_40223(T value) {
        return new class_6881<>(value);
    }

    record class_6881<T>(T comp_349) implements class_6880<T> {
    }

    /** Reference: an entry a registry holds under its key, with the tags bound to it */
    final class class_6883<T> implements class_6880<T> {
        private final class_5321<T> key;
        private final T value;
        private final java.util.Set<class_6862<T>> tags = java.util.concurrent.ConcurrentHashMap.newKeySet();

        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** registryKey */
        public class_5321<T> method_40237() {
            return this.key;
        }

        @Override
        public T comp_349() {
            return this.value;
        }

        @Override
        public boolean method_40220(class_6862<T> tag) {
            return this.tags.contains(tag);
        }

        void bindTag(class_6862<T> tag) {
            this.tags.add(tag);
        }

        @Override
        public String toString() {
            return "Reference{" + this.key + "}";
        }
    }
}

/* Stand-in for Minecraft's registry entry list (class_6885): a direct list of entries (class_6885.class_6886) or
   the entries a registry bound to a tag (class_6885.class_6888). */
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface class_6885<T> extends Iterable<class_6880<T>> {
    /** stream */
    Stream<class_6880<T>> method_40239();

    /** of */
    @SafeVarargs
    static <T> class_6886<T> method_40246(class_6880<T>... entries) {
        return new class_6886<>(List.of(entries));
    }

    @Override
    default Iterator<class_6880<T>> iterator() {
        return this.method_40239().iterator();
    }

    /** Direct */
    class class_6886<T> implements class_6885<T> {
        private final List<class_6880<T>> entries;

        class_6886(List<class_6880<T>> entries) {
            this.entries = entries;
        }

        @Override
        public Stream<class_6880<T>> method_40239() {
            return this.entries.stream();
        }
    }

    /** Named: the entries bound to a tag; the registry binds them */
    class class_6888<T> implements class_6885<T> {
        private final class_6862<T> tag;
        private volatile List<class_6880<T>> entries = List.of();

        public class_6888(class_6862<T> tag) {
            this.tag = tag;
        }

        void bind(List<class_6880<T>> entries) {
            this.entries = List.copyOf(entries);
        }

        @Override
        public Stream<class_6880<T>> method_40239() {
            return this.entries.stream();
        }
    }
}

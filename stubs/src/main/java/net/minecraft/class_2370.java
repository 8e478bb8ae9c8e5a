/* Stand-in for Minecraft's simple registry (class_2370): values by id and ids by value, in registration order, and
   one entry per value. */
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<T, class_6880<T>> entries = new IdentityHashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> references = new LinkedHashMap<>();
    private final Map<class_6862<T>, class_6885.class_6888<T>> tags = new LinkedHashMap<>();
    private final class_5321<? extends class_2378<T>> key;

    public class_2370() {
        this(null);
    }

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    @Override
    public class_5321<? extends class_2378<T>> method_46765() {
        return this.key;
    }

    /** Stores the value under the key's id and returns its reference, which method_47983 then gives for the value. */
    synchronized <V extends T> class_6880.class_6883<T> addReference(class_5321<T> key, V value) {
        add(key.method_29177(), value);
        class_6880.class_6883<T> reference = new class_6880.class_6883<>(key, value);
        this.references.put(key.method_29177(), reference);
        this.entries.put(value, reference);
        return reference;
    }

    /** Stores the value under the id; an id already taken is refused. */
    synchronized <V extends T> V add(class_2960 id, V value) {
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        }
        this.byId.put(id, value);
        this.ids.put(value, id);
        return value;
    }

    @Override
    public synchronized class_2960 method_10221(T value) {
        return this.ids.get(value);
    }

    @Override
    public synchronized T method_10223(class_2960 id) {
        return this.byId.get(id);
    }

    @Override
    public synchronized class_6880<T> method_47983(T value) {
        return this.entries.computeIfAbsent(value, class_6880::method_40223);
    }

    @Override
    public synchronized java.util.Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key) {
        T value = this.byId.get(key.method_29177());
        return value == null ? java.util.Optional.empty()
                : java.util.Optional.of(this.references.computeIfAbsent(key.method_29177(), id -> new class_6880.class_6883<>(key, value)));
    }

    @Override
    public synchronized java.util.Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        return java.util.Optional.ofNullable(this.tags.get(tag));
    }

    /** Stand-in data (the game reads tags from data packs): binds the tag to the values stored under the keys. */
    public synchronized class_6885.class_6888<T> bindTag(class_6862<T> tag, java.util.List<class_5321<T>> keys) {
        java.util.List<class_6880<T>> bound = new java.util.ArrayList<>();
        for (class_5321<T> key : keys) {
            class_6880.class_6883<T> reference = this.method_40264(key).orElseThrow();
            reference.bindTag(tag);
            bound.add(reference);
        }
        class_6885.class_6888<T> named = this.tags.computeIfAbsent(tag, class_6885.class_6888::new);
        named.bind(bound);
        return named;
    }
}

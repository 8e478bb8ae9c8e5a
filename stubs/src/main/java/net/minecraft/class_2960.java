/* Stand-in for Minecraft's resource id (class_2960): a namespace and a path. */
package net.minecraft;

import java.util.Objects;

public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        // Invalid ids throw IllegalArgumentException in this stub, unlike Minecraft, which throws
        // its own InvalidIdentifierException.
        if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Invalid id: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    private static boolean valid(String text, String pattern) {
        return text != null && text.matches(pattern);
    }

    /** of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** parse("namespace:path"); no namespace means minecraft */
    public static class_2960 method_60654(String id) {
        // A leading colon fails in this stub, because the empty namespace does not match the
        // pattern, unlike Minecraft, which keeps minecraft as the namespace then.
        int colon = id.indexOf(':');
        return colon < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    /** tryParse: null when the text is no valid id */
    public static class_2960 method_12829(String id) {
        try {
            return method_60654(id);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    /** withDefaultNamespace */
    public static class_2960 method_60656(String path) {
        return new class_2960("minecraft", path);
    }

    /** namespace */
    public String method_12836() {
        return this.namespace;
    }

    /** path */
    public String method_12832() {
        return this.path;
    }

    /** toTranslationKey(prefix): prefix.namespace.path */
    public String method_42093(String prefix) {
        return prefix + "." + this.namespace + "." + this.path;
    }

    /** withPath */
    public class_2960 method_45136(String path) {
        return new class_2960(this.namespace, path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(this.namespace) && id.path.equals(this.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.namespace, this.path);
    }

    @Override
    public int compareTo(class_2960 other) {
        int result = this.path.compareTo(other.path);
        return result != 0 ? result : this.namespace.compareTo(other.namespace);
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}

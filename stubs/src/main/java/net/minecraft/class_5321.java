/* Stand-in for Minecraft's registry key (class_5321): only the members this mod calls, plain behaviour. */
package net.minecraft;

import java.util.Objects;

public final class class_5321<T> {
    private final class_2960 registry;
    private final class_2960 value;

    /**
     * Each call makes a new key, unlike Minecraft, which interns keys so equal keys are one
     * instance; equals here compares both fields instead.
     */
    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    /** of */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.value, value);
    }

    /** ofRegistry */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(class_2960.method_60656("root"), registry);
    }

    /** getValue */
    public class_2960 method_29177() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5321<?> key && key.registry.equals(this.registry) && key.value.equals(this.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registry, this.value);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.value + "]";
    }
}

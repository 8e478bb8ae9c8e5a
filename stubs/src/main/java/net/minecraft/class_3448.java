/* Stand-in for Minecraft's stat type (class_3448): one stat per value. */
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3448<T> {
    private final Map<T, class_3445<T>> stats = new ConcurrentHashMap<>();

    public class_3448() {
    }

    /** getOrCreateStat */
    public class_3445<T> method_14956(T value) {
        return this.stats.computeIfAbsent(value, key -> new class_3445<>(this, key));
    }
}

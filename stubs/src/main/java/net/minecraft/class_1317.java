/* Stand-in for Minecraft's spawn restrictions (class_1317): only the members this mod calls, plain behaviour. */
package net.minecraft;

public final class class_1317 {
    private static final java.util.Map<class_1299<?>, Object[]> RESTRICTIONS = new java.util.concurrent.ConcurrentHashMap<>();

    private class_1317() {
    }

    /** register: one placement per entity type, a second is refused */
    public static <T extends class_1308> void method_20637(class_1299<T> type, class_9168 location, class_2902.class_2903 heightmap, class_4306<T> predicate) {
        if (RESTRICTIONS.putIfAbsent(type, new Object[] {location, heightmap, predicate}) != null) {
            throw new IllegalStateException("Duplicate spawn restriction for " + type);
        }
    }

    /** SpawnPredicate */
    public interface class_4306<T extends class_1297> {
    }
}

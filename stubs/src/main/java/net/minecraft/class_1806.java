/* Stand-in for Minecraft's filled map item (class_1806): making a map stack with a new map id; no map is drawn. */
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public final class class_1806 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private class_1806() {
    }

    /** createMap: a filled map with a new id; the stand-in keeps no map state for it */
    public static class_1799 method_8005(class_3218 world, int x, int z, byte scale, boolean showIcons, boolean unlimitedTracking) {
        class_1799 stack = new class_1799(class_1802.field_8204);
        stack.method_57379(class_9334.field_49646, new class_9209(NEXT_ID.getAndIncrement()));
        return stack;
    }

    /** fillExplorationMap: draws the terrain, which the stand-in does not */
    public static void method_8002(class_3218 world, class_1799 stack) {
    }
}

/* Stand-in for Minecraft's map state (class_22): only adding a decoration to a map stack. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_22 {
    private class_22() {
    }

    /** addDecorationsNbt: adds the decoration at the position; a type with a map color colors the map */
    public static void method_110(class_1799 stack, class_2338 pos, String id, class_6880<class_9428> type) {
        class_9292 current = stack.method_57824(class_9334.field_49647);
        Map<String, class_9292.class_9293> decorations = new HashMap<>(current == null ? Map.of() : current.decorations());
        decorations.put(id, new class_9292.class_9293(type, pos.method_10263(), pos.method_10260()));
        stack.method_57379(class_9334.field_49647, new class_9292(Map.copyOf(decorations)));
        if (type.comp_349().mapColor() != -1) {
            stack.method_57379(class_9334.field_49645, new class_9294(type.comp_349().mapColor()));
        }
    }
}

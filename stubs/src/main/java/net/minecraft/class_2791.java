/* Stand-in for Minecraft's chunk (class_2791): its position and the structure starts set in it. */
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_2791 {
    private final class_1923 pos;
    private final Map<class_3195, class_3449> starts = new ConcurrentHashMap<>();

    public class_2791(class_1923 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_1923 method_12004() {
        return this.pos;
    }

    /** getStructureStart: null when none was set */
    public class_3449 method_12181(class_3195 structure) {
        return this.starts.get(structure);
    }

    /** setStructureStart */
    public void method_12184(class_3195 structure, class_3449 start) {
        this.starts.put(structure, start);
    }
}

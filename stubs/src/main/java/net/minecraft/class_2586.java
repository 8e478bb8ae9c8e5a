/* Stand-in for Minecraft's block entity (class_2586): its type, position, state and level. */
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 cachedState;
    private class_1937 world;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return this.type;
    }

    /** getPos */
    public class_2338 method_11016() {
        return this.pos;
    }

    /** getWorld */
    public class_1937 method_10997() {
        return this.world;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.world = world;
    }
}

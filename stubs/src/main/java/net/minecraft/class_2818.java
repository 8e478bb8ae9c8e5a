/* Stand-in for Minecraft's world chunk (class_2818): only the members this mod calls, plain behaviour. */
package net.minecraft;

public class class_2818 {
    private final class_1923 pos;

    public class_2818(class_1923 pos) {
        this.pos = pos;
    }

    /** getPos */
    public class_1923 method_12004() {
        return this.pos;
    }
}

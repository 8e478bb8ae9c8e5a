/* Stand-in for Minecraft's player inventory (class_1661): the 36 main slots, a stack goes whole into the first empty one. */
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    private final class_1799[] main = new class_1799[36];

    public class_1661() {
        Arrays.fill(this.main, class_1799.field_8037);
    }

    /** insertStack: false when no slot is empty */
    public boolean method_7394(class_1799 stack) {
        for (int slot = 0; slot < this.main.length; slot++) {
            if (this.main[slot].method_7960()) {
                this.main[slot] = stack;
                return true;
            }
        }
        return false;
    }

    /** getStack */
    public class_1799 method_5438(int slot) {
        return this.main[slot];
    }
}

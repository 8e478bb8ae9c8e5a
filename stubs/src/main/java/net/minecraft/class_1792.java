/* Stand-in for Minecraft's item (class_1792) and its settings (class_1792.class_1793): plain state only. */
package net.minecraft;

public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public static class class_1793 {
        public class_1793() {
        }
    }

    /** TooltipContext */
    public interface class_9635 {
    }
}

/* Stand-in for Minecraft's button (class_4185): pressing it runs its action; built through its builder. */
package net.minecraft;

import java.util.function.Supplier;

public class class_4185 extends class_4264 {
    /** DEFAULT_NARRATION_SUPPLIER */
    public static final class_7841 field_40754 = Supplier::get;
    private final class_4241 onPress;

    /**
     * The narration argument is ignored and never stored, unlike Minecraft, whose button keeps it
     * and uses it to build its narration message.
     */
    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    @Override
    public void method_25306() {
        this.onPress.onPress(this);
    }

    /** PressAction */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** NarrationSupplier */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** position */
        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** size */
        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(this.x, this.y, this.width, this.height, this.message, this.onPress, field_40754);
        }
    }
}

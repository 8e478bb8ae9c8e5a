/* Stand-in for Minecraft's cycling button (class_5676): each press moves to the next value and tells the callback. */
package net.minecraft;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final class_5679<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, List<T> values, T value, Function<T, class_2561> valueToText, class_5679<T> callback) {
        // The label is only the value's text, unlike Minecraft, which joins the option text and
        // the value (as in "Option: ON") unless built to omit it.
        super(x, y, width, height, valueToText.apply(value));
        this.values = values;
        this.value = value;
        this.valueToText = valueToText;
        this.callback = callback;
    }

    /** onOffBuilder */
    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(value -> class_2561.method_48321(value ? "options.on" : "options.off", value ? "ON" : "OFF"))
                .method_32624(true, false).method_32619(initial);
    }

    /** builder */
    public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
        return new class_5677<>(valueToText);
    }

    /** getValue */
    public T method_32603() {
        return this.value;
    }

    @Override
    public void method_25306() {
        // Always steps forward, unlike Minecraft, which steps back while Shift is held.
        this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
        this.method_25355(this.valueToText.apply(this.value));
        this.callback.onValueChange(this, this.value);
    }

    /** Builder */
    public static class class_5677<T> {
        private final Function<T, class_2561> valueToText;
        private List<T> values = List.of();
        private T initial;

        public class_5677(Function<T, class_2561> valueToText) {
            this.valueToText = valueToText;
        }

        /** values */
        @SafeVarargs
        public final class_5677<T> method_32624(T... values) {
            this.values = Arrays.asList(values);
            return this;
        }

        /** initially */
        public class_5677<T> method_32619(T value) {
            this.initial = value;
            return this;
        }

        /** build(x, y, width, height, optionText, callback) */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 optionText, class_5679<T> callback) {
            // optionText is dropped here, unlike Minecraft, which uses it in the label.
            return new class_5676<>(x, y, width, height, this.values, this.initial != null ? this.initial : this.values.get(0), this.valueToText, callback);
        }
    }

    /** UpdateCallback */
    @FunctionalInterface
    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}

/* Stand-in for Minecraft's text field (class_342): holds its text up to a maximum length and tells its listener
   of every change. */
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setText: what typing into the box ends with */
    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.changedListener != null) {
            this.changedListener.accept(this.text);
        }
    }

    /** getText */
    public String method_1882() {
        return this.text;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }
}

/* Stand-in for Minecraft's tooltip component (class_5684): a size and draw calls that do nothing. */
package net.minecraft;

import org.joml.Matrix4f;

public interface class_5684 {
    /** of(OrderedText): one text line, 10 high */
    static class_5684 method_32662(class_5481 text) {
        return () -> 10;
    }

    /** of(TooltipData): an image with no size */
    static class_5684 method_32663(class_5632 data) {
        return () -> 0;
    }

    /** getHeight */
    int method_32661();

    /** getWidth */
    default int method_32664(class_327 textRenderer) {
        return 0;
    }

    /** drawText */
    default void method_32665(class_327 textRenderer, int x, int y, Matrix4f matrix, class_4597.class_4598 vertexConsumers) {
    }

    /** drawItems */
    default void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
    }
}

/* Stand-in for Minecraft's screen handler context (class_3914): the level and position a menu works at. */
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_3914 {
    /** run: calls the function with the level and position, when there are any */
    void method_17393(BiConsumer<class_1937, class_2338> function);
}

/*
 * Functional callback given graphics, font, a stack and an x, y position, returning a boolean.
 */
package dev.ixdelix.gemini.event.client;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

@FunctionalInterface
public interface GeminiItemDecorator {

    boolean render(class_332 graphics, class_327 font, class_1799 stack, int x, int y);
}

/*
 * Holds per-item decorator lists taken from a RegisterItemDecorationsEvent and runs them when a
 * stack is drawn at a position. install replaces the whole map, and render looks up the list keyed
 * by the stack's method_7909 result.
 */
package dev.ixdelix.gemini.event.internal;

import dev.ixdelix.gemini.event.client.GeminiItemDecorator;
import dev.ixdelix.gemini.event.client.RegisterItemDecorationsEvent;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

public final class GeminiItemDecorationRuntime {
    /**
     * Empty until install runs, so render draws nothing before then.
     */
    private static volatile Map<class_1792, List<GeminiItemDecorator>> decorators = Map.of();

    private GeminiItemDecorationRuntime() {}

    public static synchronized void install(RegisterItemDecorationsEvent event) {
        decorators = event.getDecorators();
    }

    public static void render(class_332 graphics, class_327 font, class_1799 stack, int x, int y) {
        List<GeminiItemDecorator> itemDecorators = decorators.get(stack.method_7909());
        if (itemDecorators == null) {
            return;
        }
        for (GeminiItemDecorator decorator : itemDecorators) {
            // A decorator returning false stops the remaining decorators for this stack; later
            // ones in the list are skipped.
            if (!decorator.render(graphics, font, stack, x, y)) {
                break;
            }
        }
    }
}

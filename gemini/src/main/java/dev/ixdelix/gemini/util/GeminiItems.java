/*
 * Static helpers that give a class_1799 to a player and check both held stacks against an item;
 * the count overload builds a stack and routes through the stack overload.
 */
package dev.ixdelix.gemini.util;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

/** Helpers for giving items and inspecting held stacks. */
public final class GeminiItems {

    private GeminiItems() {
    }

    /** Adds a stack to the player's inventory, dropping the overflow if it does not fit. */
    public static void give(class_1657 player, class_1799 stack) {
        // A stack for which method_7960 is true is returned on early, untouched.
        if (stack.method_7960()) {
            return;
        }
        // When method_7394 returns false, the same stack goes to method_7328.
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
    }

    /** Convenience overload for handing out a specific amount of a given item. */
    public static void give(class_1657 player, class_1935 item, int count) {
        // Negative counts are clamped first, so a count of -3 builds a stack with count 0.
        give(player, new class_1799(item, Math.max(0, count)));
    }

    /** Whether the player is currently holding (main or off hand) a matching item. */
    public static boolean isHolding(class_1657 player, class_1935 item) {
        return player.method_6047().method_31574(item.method_8389())
                || player.method_6079().method_31574(item.method_8389());
    }
}

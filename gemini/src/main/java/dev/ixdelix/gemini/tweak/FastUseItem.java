/*
 * An item opts into fast use by implementing this interface, and matches also requires isFastUse,
 * which defaults to true, for that stack.
 */
package dev.ixdelix.gemini.tweak;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public interface FastUseItem {
  default boolean isFastUse(class_1799 stack) {
    return true;
  }

  static boolean matches(class_1799 stack) {
    class_1792 item = stack.method_7909();
    return item instanceof FastUseItem fast && fast.isFastUse(stack);
  }
}

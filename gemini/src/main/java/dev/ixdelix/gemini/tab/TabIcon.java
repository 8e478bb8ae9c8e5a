/*
 * Draws a tab icon at a given position, either from an item stack or from a sprite identifier. The
 * factories reject null arguments and wrap them in ItemIcon or SpriteIcon.
 */
package dev.ixdelix.gemini.tab;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_332;

public interface TabIcon {
    void render(class_332 graphics, int x, int y);

    static TabIcon item(class_1792 item) {
        Objects.requireNonNull(item, "item");
        // Delegates to the supplier overload, so method_7854 is called on every render rather than
        // once.
        return item(item::method_7854);
    }

    static TabIcon item(Supplier<class_1799> stack) {
        Objects.requireNonNull(stack, "stack");
        return new ItemIcon(stack);
    }

    static TabIcon sprite(class_2960 sprite) {
        Objects.requireNonNull(sprite, "sprite");
        return new SpriteIcon(sprite);
    }

    final class ItemIcon implements TabIcon {
        private final Supplier<class_1799> stack;

        private ItemIcon(Supplier<class_1799> stack) {
            this.stack = stack;
        }

        @Override
        public void render(class_332 graphics, int x, int y) {
            // The supplier is read on each render, so the icon follows changes in the stack; a
            // null result falls back to class_1802.field_8162's stack instead of passing null to
            // method_51445.
            class_1799 current = stack.get();
            graphics.method_51445(current == null ? class_1802.field_8162.method_7854() : current, x, y);
        }
    }

    record SpriteIcon(class_2960 sprite) implements TabIcon {
        @Override
        public void render(class_332 graphics, int x, int y) {
            // Drawn at 16x16
            graphics.method_52706(this.sprite, x, y, 16, 16);
        }
    }
}

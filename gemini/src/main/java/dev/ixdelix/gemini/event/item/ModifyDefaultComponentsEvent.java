/*
 * An event holding a single required default stack, exposed to listeners through getDefaultStack;
 * a null stack throws at construction.
 */
package dev.ixdelix.gemini.event.item;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.Objects;

import net.minecraft.class_1799;

public class ModifyDefaultComponentsEvent extends GeminiEvent {
    private final class_1799 defaultStack;

    public ModifyDefaultComponentsEvent(class_1799 defaultStack) {
        this.defaultStack = Objects.requireNonNull(defaultStack, "defaultStack");
    }

    public class_1799 getDefaultStack() {
        return defaultStack;
    }
}

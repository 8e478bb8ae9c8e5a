/*
 * Per-thread stack of registry providers read by CODEC decoding; push and pop must be balanced
 * around a decode, and an inner push shadows outer ones until it is popped.
 */
package dev.ixdelix.gemini.component.internal.itemstack;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.class_5455;
import net.minecraft.class_7225;

final class ItemStackComponentDataContext {
    private static final ThreadLocal<Deque<class_7225.class_7874>> PROVIDERS = ThreadLocal.withInitial(ArrayDeque::new);

    private ItemStackComponentDataContext() {
    }

    static void push(class_7225.class_7874 provider) {
        PROVIDERS.get().push(provider == null ? class_5455.field_40585 : provider);
    }

    /**
     * Popping an empty stack does nothing; once it is empty the thread-local is removed, so idle
     * threads keep no deque.
     */
    static void pop() {
        Deque<class_7225.class_7874> providers = PROVIDERS.get();
        if (!providers.isEmpty()) {
            providers.pop();
        }
        if (providers.isEmpty()) {
            PROVIDERS.remove();
        }
    }

    /**
     * With nothing pushed, decoding falls back to class_5455.field_40585.
     */
    static class_7225.class_7874 current() {
        Deque<class_7225.class_7874> providers = PROVIDERS.get();
        return providers.isEmpty() ? class_5455.field_40585 : providers.peek();
    }
}

/*
 * Collects item stacks per thread between a begin call and a finish call, and capture reports
 * false when no collection is open on the calling thread.
 */
package dev.ixdelix.gemini.event.internal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;

public final class GeminiDropCapture {
    private static final ThreadLocal<List<class_1799>> CAPTURE = new ThreadLocal<>();

    private GeminiDropCapture() {}

    public static void begin() {
        CAPTURE.set(new ArrayList<>());
    }

    /**
     * Returns null if begin was never called on this thread.
     */
    public static List<class_1799> finish() {
        List<class_1799> drops = CAPTURE.get();
        // Clearing the slot makes later capture calls on this thread return false until begin runs
        // again.
        CAPTURE.remove();
        return drops;
    }

    public static boolean capture(class_1799 stack) {
        List<class_1799> drops = CAPTURE.get();
        if (drops == null) {
            return false;
        }
        // The list holds the result of method_7972, not the stack passed in.
        drops.add(stack.method_7972());
        return true;
    }
}

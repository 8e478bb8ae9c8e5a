/* Stand-in for Minecraft's text component (class_2561): literal or translatable text, no styling. */
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, null, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, null, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, null, args);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("", null, null, new Object[0]);
    }

    /** translatableWithFallback */
    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(null, key, fallback, new Object[0]);
    }

    /** translatableWithFallback with arguments */
    static class_5250 method_48322(String key, String fallback, Object... args) {
        return new class_5250(null, key, fallback, args);
    }

    /** copy */
    class_5250 method_27661();

    /** asOrderedText */
    default class_5481 method_30937() {
        // Gives the plain string in the empty style here, unlike Minecraft, which reorders the
        // text through the current language and keeps each part's style.
        return class_5481.method_30747(getString(), class_2583.field_24360);
    }
}

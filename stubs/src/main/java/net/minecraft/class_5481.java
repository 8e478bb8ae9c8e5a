/* Stand-in for Minecraft's ordered text (class_5481): a styled string. */
package net.minecraft;

public interface class_5481 {
    /** styledForwardsVisitedString */
    static class_5481 method_30747(String string, class_2583 style) {
        return new class_5481() {
            @Override
            public String toString() {
                return string;
            }
        };
    }
}

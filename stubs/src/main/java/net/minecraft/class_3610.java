/* Stand-in for Minecraft's fluid state (class_3610): the stand-in's blocks hold no fluid, so every one is empty. */
package net.minecraft;

public final class class_3610 {
    /** the empty fluid state */
    static final class_3610 EMPTY = new class_3610();

    private class_3610() {
    }

    /** isEmpty */
    public boolean method_15769() {
        return this == EMPTY;
    }

    /** isStill: a source; the empty state is none */
    public boolean method_15771() {
        return false;
    }
}

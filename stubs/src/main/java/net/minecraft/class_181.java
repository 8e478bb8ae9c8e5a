/* Stand-in for Minecraft's loot context parameters (class_181): only the parameters this mod names. */
package net.minecraft;

public final class class_181 {
    /** ORIGIN */
    public static final class_169<class_243> field_24424 = new class_169<>(class_2960.method_60656("origin"));

    private class_181() {
    }
}

/* Stand-in for Minecraft's enchantment helper (class_1890): mixin target only. */
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    /** applyAttributeModifiers: the stand-in's stacks carry no enchantments, so nothing is fed */
    public static void method_60140(class_1799 stack, class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {
    }
}

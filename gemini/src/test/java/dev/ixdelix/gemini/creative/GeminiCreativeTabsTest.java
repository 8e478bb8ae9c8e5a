/*
 * Checks that GeminiCreativeTabs builds each registered tab from its own entries callback,
 * followed by items and stack suppliers added for that tab only. build looks the tab up by key in
 * class_7923.field_44687, runs its content build, and returns each displayed stack's item.
 */
package dev.ixdelix.gemini.creative;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.launch.Launcher;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GeminiCreativeTabsTest {
    private static List<class_1792> build(class_5321<class_1761> key) {
        class_1761 tab = class_7923.field_44687.method_10223(key.method_29177());
        tab.method_47306(new class_1761.class_8128());
        return tab.method_47313().stream().map(class_1799::method_7909).toList();
    }

    @Test
    void registeredTabsTakeTheirEntriesAndAddedItems() {
        Launcher.start(EnvType.CLIENT);
        class_1792 a = new class_1792(new class_1792.class_1793());
        class_1792 b = new class_1792(new class_1792.class_1793());
        class_1792 c = new class_1792(new class_1792.class_1793());
        class_5321<class_1761> tools = GeminiCreativeTabs.register(class_2960.method_60655("creativetest", "tools"), class_2561.method_43470("Tools"),
                () -> new class_1799(a), entries -> entries.method_45420(new class_1799(a)));
        class_5321<class_1761> other = GeminiCreativeTabs.register(class_2960.method_60655("creativetest", "other"), class_2561.method_43470("Other"),
                () -> new class_1799(b), entries -> {});
        // The list is mutable so the test can empty it between builds.
        List<class_1799> extra = new ArrayList<>(List.of(new class_1799(c, 2)));
        GeminiCreativeTabs.add(tools, b, c);
        GeminiCreativeTabs.addStacks(tools, () -> extra);
        GeminiCreativeTabs.add(other, a);

        // The order is the register entry a, then add's b and c, then the supplier's c. The count
        // of 2 still shows as one entry, and add(other, a) reaches only other.
        assertEquals(List.of(a, b, c, c), build(tools));
        assertEquals(List.of(a), build(other));
        // The stack supplier is read again on every build.
        extra.clear();
        assertEquals(List.of(a, b, c), build(tools));
    }
}

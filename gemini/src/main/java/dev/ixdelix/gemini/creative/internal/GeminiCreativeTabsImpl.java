/*
 * Static helpers that build and register a creative tab and add items to tabs. register builds the
 * tab, stores it in a registry under the given id, and returns a registry key for that same id.
 * add and addStacks take that key and register a listener on Fabric's entry-modification event for
 * it.
 */
package dev.ixdelix.gemini.creative.internal;

import dev.ixdelix.gemini.Gemini;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class GeminiCreativeTabsImpl {
    private GeminiCreativeTabsImpl() {}

    /**
     * The entries consumer is called from the tab's display-items generator and gets only the
     * output, because the lambda drops the parameters argument.
     */
    public static class_5321<class_1761> register(class_2960 id, class_1761.class_7915 row, int column, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
        class_1761 creativeModeTab = class_1761
                .method_47307(row,column)
                .method_47321(title)
                .method_47320(icon)
                .method_47317((itemDisplayParameters, output) -> entries.accept(output))
                .method_47324();
        class_2378.method_10230(class_7923.field_44687,id,creativeModeTab);
        // The key is built from the same id that was just registered, so it names the tab created
        // above.
        return class_5321.method_29179(class_7924.field_44688,id);
    }

    public static void add(class_5321<class_1761> tab, class_1935... items) {
        // Each call registers a separate listener, so adding the same items twice lists them
        // twice. A fresh stack is built for every item each time the event fires.
        ItemGroupEvents.modifyEntriesEvent(tab).register(entries -> {
            for (class_1935 item : items) {
                entries.method_45420(new class_1799(item));
            }
        });
    }

    public static void addStacks(class_5321<class_1761> tab, Supplier<? extends Collection<class_1799>> stacks) {
        ItemGroupEvents.modifyEntriesEvent(tab).register(entries -> {
            // The supplier is read every time the event fires, not once at registration, so the
            // collection it returns can change between builds.
            for (class_1799 stack : stacks.get()) {
                entries.method_45420(stack);
            }
        });
    }

    public static class_5321<class_1761> register(String path, class_1761.class_7915 row, int column, class_2561 title, Supplier<class_1799> icon, Consumer<class_1761.class_7704> entries) {
        // Resolves the path through Gemini.id and delegates to the id overload.
        return register(Gemini.id(path),row,column,title,icon,entries);
    }
}

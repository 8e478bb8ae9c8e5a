/*
 * Lazily registers one data component type for ItemStackComponentData, using its codec and stream
 * codec, in the class_7923.field_49658 registry under the Gemini item_components id. Each call to
 * init or type also asks the static plugin to ensure it is initialized, so the plugin is ready
 * whenever the type is used.
 */
package dev.ixdelix.gemini.component.internal.itemstack;

import dev.ixdelix.gemini.Gemini;

import net.minecraft.class_2378;
import net.minecraft.class_7923;
import net.minecraft.class_9331;

public final class GeminiItemStackComponents {
    /**
     * Null until the first init; after that it is set once and never cleared.
     */
    private static class_9331<ItemStackComponentData> type;

    private GeminiItemStackComponents() {
    }

    public static synchronized void init() {
        if (type == null) {
            type = class_2378.method_10230(
                    class_7923.field_49658,
                    Gemini.id("item_components"),
                    class_9331.<ItemStackComponentData>method_57873()
                            .method_57881(ItemStackComponentData.CODEC)
                            .method_57882(ItemStackComponentData.STREAM_CODEC)
                            .method_57880()
            );
        }

        StaticItemStackComponentPlugin.INSTANCE.ensureInitialized();
    }

    /**
     * Goes through init, so the first caller on any thread triggers registration under the class
     * lock.
     */
    public static class_9331<ItemStackComponentData> type() {
        init();
        return type;
    }
}

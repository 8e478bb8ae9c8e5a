/*
 * Collects block and item color providers, each paired with the blocks or items it applies to, in
 * two separate lists kept in call order.
 */
package dev.ixdelix.gemini.event.client;

import dev.ixdelix.gemini.event.GeminiEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

public class RegisterColorHandlersEvent extends GeminiEvent {

    private final List<BlockRegistration> blockRegistrations = new ArrayList<>();
    private final List<ItemRegistration> itemRegistrations = new ArrayList<>();

    /**
     * List.of throws on a null element, so a null block fails here; passing no blocks records a
     * provider with an empty list.
     */
    public void registerBlock(class_322 provider, class_2248... blocks) {
        blockRegistrations.add(new BlockRegistration(provider, List.of(blocks)));
    }

    public void registerItem(class_326 provider, class_1792... items) {
        itemRegistrations.add(new ItemRegistration(provider, List.of(items)));
    }

    public List<BlockRegistration> getBlockRegistrations() {
        return List.copyOf(blockRegistrations);
    }

    public List<ItemRegistration> getItemRegistrations() {
        return List.copyOf(itemRegistrations);
    }

    public record BlockRegistration(class_322 provider, List<class_2248> blocks) {

        public BlockRegistration {
            Objects.requireNonNull(provider, "provider");
            // Copying makes the stored list immutable and detached from the argument, so later
            // edits to the caller's list do not reach the registration.
            blocks = List.copyOf(blocks);
        }
    }

    public record ItemRegistration(class_326 provider, List<class_1792> items) {

        public ItemRegistration {
            Objects.requireNonNull(provider, "provider");
            items = List.copyOf(items);
        }
    }
}

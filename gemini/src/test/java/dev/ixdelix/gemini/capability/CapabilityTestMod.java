/*
 * Registers String providers under one capability key, one for each registration route the shared
 * registry offers, when the mod initializes. Each provider answers with a distinct string, so a
 * lookup's result shows which provider answered. Four level providers differ only in priority and
 * answer, and one of them answers empty. The objects the providers are keyed on are static fields,
 * so code in this package can look up against these exact instances.
 */
package dev.ixdelix.gemini.capability;

import java.util.Optional;
import java.util.Set;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;

/** The test mod's capability declarations (test fabric.mod.json): registered at start, before a lookup seals the shared registry. */
public class CapabilityTestMod implements ModInitializer {
    /**
     * Every provider below registers under this one key, so they compete with each other by
     * priority.
     */
    static final CapabilityKey<String> NAME = CapabilityKey.create(class_2960.method_60655("gemini_captest", "name"));
    static final class_2248 BLOCK = new class_2248(class_4970.class_2251.method_9637());
    static final class_2591<class_2586> BLOCK_ENTITY = new class_2591<>(Set.of(BLOCK));
    static final class_1299<class_1297> ENTITY = new class_1299<>();
    static final class_1792 ITEM = new class_1792(new class_1792.class_1793());
    /**
     * Handle returned for the HIGHEST level provider, whose answer is "dropped". It stays null
     * until onInitialize has run.
     */
    static CapabilityProviderHandle dropped;

    @Override
    public void onInitialize() {
        CapabilityRegistry registry = GeminiCapabilities.registry();
        registry.registerBlock(NAME, BLOCK, context -> Optional.of("block"), CapabilityPriority.HIGHEST);
        registry.registerBlockEntityClass(NAME, class_2586.class, context -> Optional.of("block entity class"), CapabilityPriority.HIGHEST);
        registry.registerBlockEntity(NAME, BLOCK_ENTITY, context -> Optional.of("block entity type"), CapabilityPriority.LOWEST);
        registry.registerEntityClass(NAME, class_1297.class, context -> Optional.of("entity class"), CapabilityPriority.HIGHEST);
        registry.registerEntity(NAME, ENTITY, context -> Optional.of("entity type"), CapabilityPriority.LOW);
        // This provider applies only to stacks whose method_7947() is above 1. A value of 2 passes
        // the predicate and a value of 1 does not.
        registry.registerItemStack(NAME, stack -> stack.method_7947() > 1, context -> Optional.of("stack"), CapabilityPriority.HIGHEST);
        registry.registerItem(NAME, ITEM, context -> Optional.of("item"), CapabilityPriority.NORMAL);
        registry.registerLevel(NAME, context -> Optional.of("level low"), CapabilityPriority.LOW);
        // Registered at HIGH but answers Optional.empty(), so it gives no string of its own.
        registry.registerLevel(NAME, context -> Optional.empty(), CapabilityPriority.HIGH);
        dropped = registry.registerLevel(NAME, context -> Optional.of("dropped"), CapabilityPriority.HIGHEST);
        registry.registerLevel(NAME, context -> Optional.of("level normal"), CapabilityPriority.NORMAL);
    }
}

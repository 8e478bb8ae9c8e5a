/* Stand-in for Fabric API Lookup's item lookup: providers registered per item, found per stack. */
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class ItemApiLookup<A, C> {
    private static final Map<class_2960, ItemApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();

    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final Map<class_1792, List<ItemApiProvider<A, C>>> providers = new ConcurrentHashMap<>();

    private ItemApiLookup(Class<A> apiClass, Class<C> contextClass) {
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    /** One lookup per id; asking again with other classes fails. */
    @SuppressWarnings("unchecked")
    public static <A, C> ItemApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        ItemApiLookup<?, ?> lookup = LOOKUPS.computeIfAbsent(id, ignored -> new ItemApiLookup<>(apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " exists with other classes");
        }
        return (ItemApiLookup<A, C>) lookup;
    }

    /**
     * Keeps every provider of an item and asks them in order, unlike Fabric API, which throws when
     * no items are given and keeps only an item's first provider, logging a warning.
     */
    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        for (class_1935 item : items) {
            this.providers.computeIfAbsent(item.method_8389(), ignored -> new CopyOnWriteArrayList<>()).add(provider);
        }
    }

    public @Nullable A find(class_1799 stack, C context) {
        if (stack.method_7960()) {
            return null;
        }
        for (ItemApiProvider<A, C> provider : this.providers.getOrDefault(stack.method_7909(), List.of())) {
            A api = provider.find(stack, context);
            if (api != null) {
                return api;
            }
        }
        return null;
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        @Nullable A find(class_1799 itemStack, C context);
    }
}

/* Stand-in for Fabric API Lookup's block lookup: providers registered per block or block entity type, found per position. */
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class BlockApiLookup<A, C> {
    private static final Map<class_2960, BlockApiLookup<?, ?>> LOOKUPS = new ConcurrentHashMap<>();

    private final Class<A> apiClass;
    private final Class<C> contextClass;
    private final Map<class_2248, List<BlockApiProvider<A, C>>> blockProviders = new ConcurrentHashMap<>();
    private final Map<class_2591<?>, List<BlockEntityApiProvider<A, C>>> blockEntityProviders = new ConcurrentHashMap<>();

    private BlockApiLookup(Class<A> apiClass, Class<C> contextClass) {
        this.apiClass = apiClass;
        this.contextClass = contextClass;
    }

    /** One lookup per id; asking again with other classes fails. */
    @SuppressWarnings("unchecked")
    public static <A, C> BlockApiLookup<A, C> get(class_2960 id, Class<A> apiClass, Class<C> contextClass) {
        BlockApiLookup<?, ?> lookup = LOOKUPS.computeIfAbsent(id, ignored -> new BlockApiLookup<>(apiClass, contextClass));
        if (lookup.apiClass != apiClass || lookup.contextClass != contextClass) {
            throw new IllegalArgumentException("Lookup " + id + " exists with other classes");
        }
        return (BlockApiLookup<A, C>) lookup;
    }

    /**
     * Every provider added for a block is kept and asked in turn, unlike Fabric API, which keeps
     * one provider per block, warns on a second, and refuses an empty block list.
     */
    public void registerForBlocks(BlockApiProvider<A, C> provider, class_2248... blocks) {
        for (class_2248 block : blocks) {
            this.blockProviders.computeIfAbsent(block, ignored -> new CopyOnWriteArrayList<>()).add(provider);
        }
    }

    public void registerForBlockEntities(BlockEntityApiProvider<A, C> provider, class_2591<?>... types) {
        for (class_2591<?> type : types) {
            this.blockEntityProviders.computeIfAbsent(type, ignored -> new CopyOnWriteArrayList<>()).add(provider);
        }
    }

    public @Nullable A find(class_1937 world, class_2338 pos, C context) {
        return find(world, pos, null, null, context);
    }

    /** State and block entity are read from the world when not given; block providers are asked before block entity ones. */
    public @Nullable A find(class_1937 world, class_2338 pos, @Nullable class_2680 state, @Nullable class_2586 blockEntity, C context) {
        class_2680 resolvedState = state == null ? world.method_8320(pos) : state;
        class_2586 resolvedBlockEntity = blockEntity == null ? world.method_8321(pos) : blockEntity;
        for (BlockApiProvider<A, C> provider : this.blockProviders.getOrDefault(resolvedState.method_26204(), List.of())) {
            A api = provider.find(world, pos, resolvedState, resolvedBlockEntity, context);
            if (api != null) {
                return api;
            }
        }
        if (resolvedBlockEntity != null) {
            for (BlockEntityApiProvider<A, C> provider : this.blockEntityProviders.getOrDefault(resolvedBlockEntity.method_11017(), List.of())) {
                A api = provider.find(resolvedBlockEntity, context);
                if (api != null) {
                    return api;
                }
            }
        }
        return null;
    }

    @FunctionalInterface
    public interface BlockApiProvider<A, C> {
        @Nullable A find(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, C context);
    }

    @FunctionalInterface
    public interface BlockEntityApiProvider<A, C> {
        @Nullable A find(class_2586 blockEntity, C context);
    }
}

/*
 * Keeps one ItemStackComponentRuntime per non-empty stack in a weak, synchronized map and mirrors
 * its container into a data component on the stack. A runtime is built lazily from the stack's
 * stored data, or starts empty. Callers change its container, and commit serializes the container
 * back, merges stored gemini_components entries the container did not write, then sets or removes
 * the component. copyRuntime clones one stack's cached runtime onto another and commits it.
 * invalidate drops the cached runtime, so the next access rebuilds it from the stored component.
 */
package dev.ixdelix.gemini.component.internal.itemstack;

import dev.ixdelix.gemini.component.ComponentContainer;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_9331;

public final class GeminiItemStackInternals {
    /**
     * Weak keys let an entry go once its stack is unreachable; the explicit synchronized blocks
     * lock the same map, so lookups and compute calls never interleave with other map operations.
     */
    private static final Map<class_1799, ItemStackComponentRuntime> RUNTIMES = Collections.synchronizedMap(new WeakHashMap<>());

    private GeminiItemStackInternals() {
    }

    /**
     * class_5455.field_40585 is only the fallback provider for a new runtime without stored data;
     * a stack carrying data uses the provider saved in that data.
     */
    public static ComponentContainer getComponentContainer(class_1799 stack) {
        return getOrCreateRuntime(
                stack,
                StaticItemStackComponentPlugin.INSTANCE.factory(),
                class_5455.field_40585,
                GeminiItemStackComponents.type()
        ).container();
    }

    /**
     * The provider is the cached runtime's, or class_5455.field_40585 when none is cached, in
     * which case the overload below writes nothing.
     */
    public static void commit(class_1799 stack) {
        commit(stack, providerFor(stack));
    }

    /**
     * Writes back only stacks that already have a runtime, so an untouched stack keeps its stored
     * component unchanged; the lock is released before serializing.
     */
    public static void commit(class_1799 stack, class_7225.class_7874 provider) {
        ItemStackComponentRuntime runtime;
        synchronized (RUNTIMES) {
            runtime = RUNTIMES.get(stack);
        }
        if (runtime != null) {
            commit(stack, runtime, provider, GeminiItemStackComponents.type());
        }
    }

    /**
     * Flushes both stacks' live containers into their components, so component data reflects
     * current values before they are compared.
     */
    public static void prepareForComparison(class_1799 first, class_1799 second) {
        commit(first);
        commit(second);
    }

    /**
     * Must be paired with popDecodeProvider on the same thread; while pushed, this provider is
     * attached to every ItemStackComponentData that CODEC decodes.
     */
    public static void pushDecodeProvider(class_7225.class_7874 provider) {
        ItemStackComponentDataContext.push(provider);
    }

    public static void popDecodeProvider() {
        ItemStackComponentDataContext.pop();
    }

    public static void copyRuntime(class_1799 source, class_1799 target) {
        copyRuntime(source, target, StaticItemStackComponentPlugin.INSTANCE.factory(), GeminiItemStackComponents.type());
    }

    /**
     * Uncommitted container changes are discarded; the next access rebuilds from the component
     * stored on the stack.
     */
    public static void invalidate(class_1799 stack) {
        RUNTIMES.remove(stack);
    }

    static ItemStackComponentRuntime getOrCreateRuntime(
            class_1799 stack,
            ComponentContainer.Factory<class_1799> factory,
            class_7225.class_7874 fallbackProvider,
            class_9331<ItemStackComponentData> componentType
    ) {
        // Empty stacks get a throwaway runtime with the empty container that is never cached, so
        // nothing written to it persists.
        if (stack.method_7960()) {
            return new ItemStackComponentRuntime(ComponentContainer.EMPTY, new class_2487(), fallbackProvider);
        }

        // Two threads asking for the same stack receive one shared runtime.
        synchronized (RUNTIMES) {
            return RUNTIMES.computeIfAbsent(stack, ignored -> createRuntime(stack, factory, fallbackProvider, componentType));
        }
    }

    /**
     * Unlike the public commit, this creates a runtime when none exists, so a stack with stored
     * data is decoded and then re-encoded.
     */
    static void commit(
            class_1799 stack,
            class_7225.class_7874 provider,
            ComponentContainer.Factory<class_1799> factory,
            class_9331<ItemStackComponentData> componentType
    ) {
        ItemStackComponentRuntime runtime = getOrCreateRuntime(stack, factory, provider, componentType);
        commit(stack, runtime, provider, componentType);
    }

    static void copyRuntime(
            class_1799 source,
            class_1799 target,
            ComponentContainer.Factory<class_1799> factory,
            class_9331<ItemStackComponentData> componentType
    ) {
        // Does nothing if either stack is empty or the source has no cached runtime, leaving the
        // target's component as it was.
        if (source.method_7960() || target.method_7960()) {
            return;
        }

        ItemStackComponentRuntime sourceRuntime;
        synchronized (RUNTIMES) {
            sourceRuntime = RUNTIMES.get(source);
        }
        if (sourceRuntime == null) {
            return;
        }

        // The source's provider drives the copy, becomes the target's provider and is used to
        // encode the target.
        class_7225.class_7874 provider = sourceRuntime.provider();
        ItemStackComponentRuntime targetRuntime = getOrCreateRuntime(target, factory, provider, componentType);
        targetRuntime.container().copyFrom(sourceRuntime.container(), provider);
        // Replaced, not merged: unknown entries that only the target held are lost.
        targetRuntime.replaceUnknownComponents(sourceRuntime.unknownComponents());
        targetRuntime.setProvider(provider);
        commit(target, targetRuntime, provider, componentType);
    }

    private static ItemStackComponentRuntime createRuntime(
            class_1799 stack,
            ComponentContainer.Factory<class_1799> factory,
            class_7225.class_7874 fallbackProvider,
            class_9331<ItemStackComponentData> componentType
    ) {
        ComponentContainer container = factory.createContainer(stack);
        ItemStackComponentData data = stack.method_57824(componentType);
        // No stored component means no unknown entries, and the fallback provider is used.
        if (data == null) {
            return new ItemStackComponentRuntime(container, new class_2487(), fallbackProvider);
        }

        class_7225.class_7874 provider = data.provider();
        class_2487 snapshot = data.snapshot();
        container.fromTag(snapshot, provider);

        // The whole gemini_components compound is kept as unknown; keys the container itself
        // writes are overwritten on commit, because the merge only adds missing keys.
        class_2487 unknown = snapshot.method_10562("gemini_components");
        return new ItemStackComponentRuntime(container, unknown, provider);
    }

    private static void commit(
            class_1799 stack,
            ItemStackComponentRuntime runtime,
            class_7225.class_7874 provider,
            class_9331<ItemStackComponentData> componentType
    ) {
        if (stack.method_7960()) {
            return;
        }

        // The chosen provider is stored on the runtime, so a later commit through providerFor
        // reuses it.
        class_7225.class_7874 effectiveProvider = provider == null ? runtime.provider() : provider;
        runtime.setProvider(effectiveProvider);

        // Encoded into a fresh compound each time, so nothing from an earlier commit lingers.
        class_2487 snapshot = runtime.container().toTag(new class_2487(), effectiveProvider);
        class_2487 unknown = runtime.unknownComponents();
        if (!unknown.method_33133()) {
            // Carry over stored entries the container did not write itself
            class_2487 components = snapshot.method_10562("gemini_components");
            for (String key : unknown.method_10541()) {
                // Container output wins: if it writes {a:1} and unknown holds {a:0,b:2}, the
                // result is {a:1,b:2}.
                if (!components.method_10545(key)) {
                    components.method_10566(key, unknown.method_10580(key).method_10707());
                }
            }
            snapshot.method_10566("gemini_components", components);
        }

        // Only gemini_components decides presence; when it is empty the component is removed even
        // if the container wrote other top-level keys.
        class_2487 components = snapshot.method_10562("gemini_components");
        if (components.method_33133()) {
            stack.method_57381(componentType);
        } else {
            stack.method_57379(componentType, new ItemStackComponentData(snapshot, effectiveProvider));
        }
    }

    private static class_7225.class_7874 providerFor(class_1799 stack) {
        synchronized (RUNTIMES) {
            ItemStackComponentRuntime runtime = RUNTIMES.get(stack);
            return runtime == null ? class_5455.field_40585 : runtime.provider();
        }
    }
}

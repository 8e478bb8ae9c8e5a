/*
 * Exposes the locate module. `init` registers `LocateConfig`, hands it to `LocateExecutor`, keeps
 * the executor in step with later config changes, and starts and stops the executor with the
 * server. The `find...` methods check their arguments on the calling thread, then delegate to
 * `LocateExecutor` and return a `LocateTask` that callers chain timeouts and callbacks on.
 * `config()` and all searches depend on `init` having run first; before that, `config()` throws.
 */
package dev.ixdelix.gemini.locate;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.config.ConfigHandle;
import dev.ixdelix.gemini.config.GeminiConfig;
import dev.ixdelix.gemini.locate.internal.LocateExecutor;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;

/**
 * Public Gemini Locate module API.
 */
public final class GeminiLocate {
    /**
     * Volatile so that `config()` can read it on any thread without the lock that guards `init`;
     * it is written only inside `init`.
     */
    private static volatile LocateConfig config;
    /**
     * Read and written only inside the synchronized `init`, so it needs no volatile.
     */
    private static boolean initialized;

    private GeminiLocate() {
    }

    /**
     * Initializes the locate module. Repeated calls are no-ops within one classloader.
     */
    public static synchronized void init() {
        // Returning early keeps the lifecycle listeners and the config listener from being
        // registered twice.
        if (initialized) {
            return;
        }
        initialized = true;
        final ConfigHandle<LocateConfig> handle = GeminiConfig.register(LocateConfig.class);
        // The executor gets the current value before the listener is added, so it is configured
        // even if the value never changes.
        config = handle.value();
        LocateExecutor.configure(config);
        handle.addListener(LocateExecutor::configure);

        // The executor lives only between server start and stop, so a search has a running
        // executor only while a server is up.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> LocateExecutor.start());
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> LocateExecutor.stop());
    }

    /**
     * Returns the active locate configuration.
     *
     * @return module configuration
     */
    public static LocateConfig config() {
        // Reads the volatile field once, so the null check and the returned value are the same
        // read.
        final LocateConfig value = config;
        if (value == null) {
            throw new IllegalStateException("Gemini locate module is not initialized");
        }
        return value;
    }

    /**
     * Finds the nearest structure in a structure tag.
     *
     * @param level server world
     * @param tag structure tag
     * @param origin caller origin
     * @param radius search radius
     * @param skipKnown whether already known structures are skipped
     * @return completion handle, or one containing {@code null} when nothing was found
     */
    public static LocateTask<class_2338> findStructure(final class_3218 level, final class_6862<class_3195> tag, final class_2338 origin, final int radius, final boolean skipKnown) {
        Objects.requireNonNull(tag, "tag");
        // Resolves the tag against the level's structure registry, giving an empty Optional when
        // the tag is not bound there.
        final Optional<class_6885.class_6888<class_3195>> structures = level.method_30349().method_30530(class_7924.field_41246).method_40266(tag);
        if (structures.isEmpty()) {
            // An unknown tag yields an already completed task holding null, which callers see the
            // same way as a search that found nothing.
            return LocateTask.completed(level.method_8503(), null);
        }
        // Keeps only the position from the pair; a null pair, meaning nothing found, maps to null.
        return findStructure(level, structures.get(), origin, radius, skipKnown)
                .map(pair -> pair == null ? null : pair.getFirst());
    }

    /**
     * Finds the nearest structure in a structure set.
     *
     * @param level server world
     * @param structures structure set
     * @param origin caller origin
     * @param radius search radius
     * @param skipKnown whether already known structures are skipped
     * @return completion handle, or one containing a null pair when nothing was found
     */
    public static LocateTask<Pair<class_2338, class_6880<class_3195>>> findStructure(final class_3218 level, final class_6885<class_3195> structures, final class_2338 origin, final int radius, final boolean skipKnown) {
        // The null checks run here rather than inside the async search, so a missing argument
        // fails at once on the caller's thread.
        return LocateExecutor.findStructures(level, Objects.requireNonNull(structures, "structures"), Objects.requireNonNull(origin, "origin").method_10062(), radius, skipKnown);
    }

    /**
     * Finds the nearest biome matching a predicate.
     *
     * @param level server world
     * @param biomePredicate biome predicate
     * @param origin caller origin
     * @param radius search radius
     * @param horizontalStep horizontal sample step
     * @param verticalStep vertical sample step
     * @return completion handle, or one containing a null pair when nothing was found
     */
    public static LocateTask<Pair<class_2338, class_6880<class_1959>>> findBiome(final class_3218 level, final Predicate<class_6880<class_1959>> biomePredicate, final class_2338 origin, final int radius, final int horizontalStep, final int verticalStep) {
        return LocateExecutor.findBiome(level, Objects.requireNonNull(biomePredicate, "biomePredicate"), Objects.requireNonNull(origin, "origin").method_10062(), radius, horizontalStep, verticalStep);
    }

    /**
     * Reports whether a level is still current in its owning server.
     *
     * @param level candidate level
     * @return {@code true} when the level is current
     */
    public static boolean isLevelActive(final class_3218 level) {
        // Compares by identity, so the level counts as inactive when the server flag `method_3806`
        // is false or when the server now holds a different instance under the same key.
        return level.method_8503().method_3806() && level.method_8503().method_3847(level.method_27983()) == level;
    }
}

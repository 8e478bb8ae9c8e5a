/*
 * Runs locate searches off the calling thread. findStructures and findBiome each wrap their search
 * in an action that completes a future, and submit passes it to submitTask, where a
 * LocateTaskLimiter either admits it or fails the future before it reaches the executor. The
 * executor and limiter are static state, rebuilt by start and torn down by stop under LOCK, and
 * submitTask starts them lazily unless stop was called. Structure searches with skipKnown false go
 * through coalesce, so callers asking for the same key share one running search recorded in
 * PENDING. configure updates the live limiter, but a fixed pool keeps its thread count until the
 * next start.
 */
package dev.ixdelix.gemini.locate.internal;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.LocateConfig;
import dev.ixdelix.gemini.locate.LocateTask;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_4766;
import net.minecraft.class_6880;
import net.minecraft.class_6885;

public final class LocateExecutor {
    /**
     * Held for every executor or limiter swap and for admission, so a submission never sees an
     * executor from one start paired with a limiter from another.
     */
    private static final Object LOCK = new Object();
    /**
     * Maps each coalesced key to the placeholder future of its running search; entries leave on
     * completion or when stop clears the map.
     */
    private static final ConcurrentHashMap<LocateKey, CompletableFuture<?>> PENDING = new ConcurrentHashMap<>();
    /**
     * Each start increments this and passes the value as the counter that Thread.Builder.name
     * appends, so the first thread after the third start gets suffix 3.
     */
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static volatile ExecutorService executor;
    private static volatile LocateTaskLimiter limiter;
    /**
     * Defaults until configure runs; start reads both when building the limiter and the fixed
     * pool.
     */
    private static volatile int maxConcurrent = 2;
    private static volatile int maxQueued = 128;
    /**
     * Separates an explicit stop from never having started, so submitTask rejects work after stop
     * instead of restarting.
     */
    private static volatile boolean stopped;

    private LocateExecutor() {
    }

    /**
     * The fields are written without LOCK; reading limiter once into a local avoids a null
     * dereference if shutdownExecutor clears it between the check and the call.
     */
    public static void configure(LocateConfig config) {
        maxConcurrent = config.maxConcurrent;
        maxQueued = config.maxQueued;
        LocateTaskLimiter current = limiter;
        if (current != null) {
            current.configure(maxConcurrent, maxQueued);
        }
    }

    public static void start() {
        synchronized (LOCK) {
            // Calling start again replaces the running executor, and shutdownNow interrupts
            // whatever the old one was running.
            shutdownExecutor();
            stopped = false;
            limiter = new LocateTaskLimiter(maxConcurrent, maxQueued);
            int generation = THREAD_COUNT.incrementAndGet();
            // Virtual mode creates one thread per task, so only the limiter bounds concurrency;
            // platform mode also caps threads at maxConcurrent.
            if (GeminiLocate.config().virtualThreads) {
                executor = Executors.newThreadPerTaskExecutor(Thread.ofVirtual()
                        .name("gemini-locate-", generation)
                        .uncaughtExceptionHandler((thread, throwable) -> Gemini.LOGGER.error(
                                "Uncaught locate task failure in {}", thread.getName(), throwable))
                        .factory());
            } else {
                executor = Executors.newFixedThreadPool(maxConcurrent,
                        Thread.ofPlatform()
                                .name("gemini-locate-platform-", generation)
                                .uncaughtExceptionHandler((thread, throwable) -> Gemini.LOGGER.error(
                                        "Uncaught locate task failure in {}", thread.getName(), throwable))
                                .factory());
            }
        }
    }

    public static void stop() {
        synchronized (LOCK) {
            stopped = true;
            // Cancelling a CompletableFuture completes it exceptionally, so every copy handed out
            // by coalesce fails too; a search still running later finds its placeholder already
            // done.
            for (CompletableFuture<?> future : PENDING.values()) {
                future.cancel(false);
            }
            // Clearing lets a later search with the same key start fresh instead of joining a
            // cancelled placeholder.
            PENDING.clear();
            shutdownExecutor();
        }
    }

    public static LocateTask<Pair<class_2338, class_6880<class_3195>>> findStructures(
            class_3218 level,
            class_6885<class_3195> structures,
            class_2338 origin,
            int radius,
            boolean skipKnown) {
        // Keys compare through record equality over the level, the structure set, the origin, the
        // radius and the flag.
        LocateKey key = new LocateKey(level, structures, origin, radius, skipKnown);
        // Built as a supplier so coalesce can skip submitting when an identical search is already
        // pending; the result may complete with null when method_12103 returns it.
        Supplier<LocateTask<Pair<class_2338, class_6880<class_3195>>>> task = () -> submit(level, result ->
                result.complete(level.method_14178().method_12129()
                        .method_12103(level, structures, origin, radius, skipKnown)));
        return coalesce(key, task, skipKnown);
    }

    public static LocateTask<Pair<class_2338, class_6880<class_1959>>> findBiome(
            class_3218 level,
            Predicate<class_6880<class_1959>> predicate,
            class_2338 origin,
            int radius,
            int horizontalStep,
            int verticalStep) {
        // Biome searches are never coalesced; each call submits its own task.
        return submit(level, result -> {
            Pair<class_2338, class_6880<class_1959>> found;
            // BiomeFinder runs only when biomeFilter is on and method_12098 returns a class_4766;
            // otherwise level.method_42108 gets the same arguments.
            if (GeminiLocate.config().biomeFilter && level.method_14178().method_12129().method_12098() instanceof class_4766 source) {
                found = BiomeFinder.findClosest(
                        origin, radius, horizontalStep, verticalStep, predicate,
                        level.method_14178().method_41248().method_42371(), level, source);
            } else {
                found = level.method_42108(predicate, origin, radius, horizontalStep, verticalStep);
            }
            result.complete(found);
        });
    }

    // Identical searches that don't mark structures as known share one running task.
    private static <T> LocateTask<T> coalesce(
            LocateKey key, Supplier<LocateTask<T>> starter, boolean skipKnown) {
        // Searches with skipKnown set are submitted one by one and never recorded in PENDING.
        if (skipKnown) {
            return starter.get();
        }
        CompletableFuture<T> placeholder = new CompletableFuture<>();
        @SuppressWarnings("unchecked")
        CompletableFuture<T> shared = (CompletableFuture<T>) PENDING.putIfAbsent(key, placeholder);
        if (shared == null) {
            shared = placeholder;
            try {
                // A rejected submission does not throw here, because submitTask fails the result,
                // so whenComplete still fails the placeholder.
                LocateTask<T> task = starter.get();
                task.future().whenComplete((value, failure) -> {
                    if (failure == null) {
                        placeholder.complete(value);
                    } else {
                        placeholder.completeExceptionally(failure);
                    }
                    // The two-argument remove leaves alone any newer placeholder stored for the
                    // key after stop cleared the map.
                    PENDING.remove(key, placeholder);
                });
            } catch (Throwable throwable) {
                // If starting throws, the entry is dropped at once so the next identical call
                // retries instead of inheriting the failure.
                placeholder.completeExceptionally(throwable);
                PENDING.remove(key, placeholder);
            }
        }
        // A copy completes with the shared future, but completing or cancelling it leaves the
        // shared one untouched.
        CompletableFuture<T> copy = shared.copy();
        // The copy serves as both result and cancel handle, so one caller cancelling does not stop
        // the search for other waiters.
        return new LocateTask<>(key.level().method_8503(), copy, copy);
    }

    private static <T> LocateTask<T> submit(
            class_3218 level, Consumer<CompletableFuture<T>> action) {
        // The action is expected to complete this future itself; any throwable it raises is turned
        // into exceptional completion.
        CompletableFuture<T> result = new CompletableFuture<>();
        Future<?> task = submitTask(result, () -> {
            try {
                action.accept(result);
            } catch (Throwable throwable) {
                result.completeExceptionally(throwable);
            }
        });
        return new LocateTask<>(level.method_8503(), result, task);
    }

    /**
     * Every rejection path fails result and returns an already completed dummy future, so callers
     * always get a non-null Future and never an exception.
     */
    private static Future<?> submitTask(CompletableFuture<?> result, Runnable action) {
        synchronized (LOCK) {
            if (executor == null || executor.isShutdown()) {
                if (stopped) {
                    result.completeExceptionally(new RejectedExecutionException(
                            "Gemini locate executor is stopped"));
                    return CompletableFuture.completedFuture(null);
                }
                // start takes LOCK again, which works because synchronized locks are reentrant.
                start();
            }
            LocateTaskLimiter currentLimiter = limiter;
            // With the defaults this reads as "Locate capacity exhausted (2 concurrent, 128
            // queued)".
            if (currentLimiter == null || !currentLimiter.tryAdmit()) {
                result.completeExceptionally(new RejectedExecutionException(
                        "Locate capacity exhausted (" + maxConcurrent + " concurrent, " + maxQueued
                                + " queued)"));
                return CompletableFuture.completedFuture(null);
            }
            FutureTask<Void> task = currentLimiter.task(result, action);
            try {
                executor.execute(task);
                return task;
            } catch (RejectedExecutionException exception) {
                task.cancel(false);
                result.completeExceptionally(exception);
                return CompletableFuture.completedFuture(null);
            }
        }
    }

    private static void shutdownExecutor() {
        ExecutorService current = executor;
        // Both fields are nulled before shutdown, so a later submitTask sees no executor and
        // either restarts or rejects, depending on stopped.
        executor = null;
        limiter = null;
        if (current != null) {
            current.shutdownNow();
        }
    }

    /**
     * target is typed Object, so any target type with sensible equality can serve as a key
     * component.
     */
    private record LocateKey(
            class_3218 level, Object target, class_2338 origin, int radius, boolean skipKnown) {
    }
}

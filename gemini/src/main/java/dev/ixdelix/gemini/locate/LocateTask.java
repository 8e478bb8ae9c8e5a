/*
 * Wraps the two futures of one locate search: `result` for the value and `task` for the scheduled
 * work. Callbacks, timeouts and `map` all go through `result`, while `cancel` stops both. The
 * handler methods return this same instance, so calls can be chained. `map` instead returns a new
 * handle that shares the task but has its own result.
 */
package dev.ixdelix.gemini.locate;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.server.MinecraftServer;

/**
 * Handle for an off-thread locate operation.
 *
 * @param <T> result type
 */
public final class LocateTask<T> {
    /**
     * Server whose thread runs the callbacks passed to `handleOnServerThread`.
     */
    private final MinecraftServer server;
    private final CompletableFuture<T> result;
    /**
     * Work to cancel. For an already completed task this is the same object as `result`.
     */
    private final Future<?> task;

    /**
     * Creates a locate task handle.
     *
     * @param server server that owns the locate operation
     * @param result async result future
     * @param task scheduled task future
     */
    public LocateTask(final MinecraftServer server, final CompletableFuture<T> result, final Future<?> task) {
        this.server = server;
        this.result = result;
        this.task = task;
    }

    /**
     * Attaches a callback to the task result.
     *
     * @param handler result handler
     * @return this task for call chaining
     */
    public LocateTask<T> handle(final BiConsumer<? super T, Throwable> handler) {
        // The handler runs on whichever thread completes the future, or at once on the caller's
        // thread if it is already done.
        this.result.whenComplete(handler);
        return this;
    }

    /**
     * Attaches a callback and runs it on the server thread.
     *
     * @param handler result handler
     * @return this task for call chaining
     */
    public LocateTask<T> handleOnServerThread(final BiConsumer<? super T, Throwable> handler) {
        // `handle` fires on both success and failure, and the server queues the handler, so it
        // always runs on the server thread. The null returned only ends the derived future.
        this.result.handle((value, throwable) -> {
            this.server.execute(() -> handler.accept(value, throwable));
            return null;
        });
        return this;
    }

    /**
     * Applies an async timeout to the result.
     *
     * @param timeout timeout value
     * @param unit timeout unit
     * @return this task for call chaining
     */
    public LocateTask<T> withTimeout(final long timeout, final TimeUnit unit) {
        // Changes this same future in place, so every handler attached before or after sees a
        // `TimeoutException` if the search runs too long. On a mapped handle, the timeout covers
        // only the mapped future.
        this.result.orTimeout(timeout, unit);
        return this;
    }

    /**
     * Returns the underlying result future.
     *
     * @return result future
     */
    public CompletableFuture<T> future() {
        return this.result;
    }

    /**
     * Maps the eventual result; the mapped handle still cancels the same task.
     *
     * @param mapper mapping function
     * @param <R> mapped result type
     * @return mapped task
     */
    public <R> LocateTask<R> map(final Function<? super T, ? extends R> mapper) {
        // `thenApply` makes a dependent future. A failure or timeout of the source reaches the
        // mapped result, but a timeout set on the mapped result does not reach back to the source.
        return new LocateTask<>(this.server, this.result.thenApply(mapper), this.task);
    }

    /**
     * Cancels the operation.
     */
    public void cancel() {
        // The result is cancelled first, so waiting handlers (a mapped handle's too) get a
        // cancellation rather than hanging, then the task is interrupted.
        this.result.cancel(false);
        this.task.cancel(true);
    }

    static <T> LocateTask<T> completed(final MinecraftServer server, final T value) {
        final CompletableFuture<T> future = CompletableFuture.completedFuture(value);
        // One finished future serves as both result and task, so `cancel` on this handle does
        // nothing.
        return new LocateTask<>(server, future, future);
    }
}

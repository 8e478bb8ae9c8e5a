/*
 * Bounds the searches LocateExecutor hands out. tryAdmit reserves a slot while running plus
 * waiting searches stay under maxConcurrent + maxQueued; each task then waits for one of
 * maxConcurrent run permits before its action runs. configure changes both limits live: a raised
 * maxConcurrent wakes waiting tasks, a lowered one lets running tasks finish. A lock with a
 * condition rather than a monitor, so waiting virtual threads do not pin their carriers.
 */
package dev.ixdelix.gemini.locate.internal;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

final class LocateTaskLimiter {
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition permitFreed = this.lock.newCondition();
    private int maxConcurrent;
    private int maxQueued;
    /**
     * Admitted tasks not yet done, running or waiting.
     */
    private int admitted;
    private int running;

    LocateTaskLimiter(int maxConcurrent, int maxQueued) {
        this.maxConcurrent = maxConcurrent;
        this.maxQueued = maxQueued;
    }

    void configure(int maxConcurrent, int maxQueued) {
        this.lock.lock();
        try {
            this.maxConcurrent = maxConcurrent;
            this.maxQueued = maxQueued;
            this.permitFreed.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    boolean tryAdmit() {
        this.lock.lock();
        try {
            if (this.admitted >= this.maxConcurrent + this.maxQueued) {
                return false;
            }
            this.admitted++;
            return true;
        } finally {
            this.lock.unlock();
        }
    }

    FutureTask<Void> task(CompletableFuture<?> result, Runnable action) {
        return new FutureTask<>(() -> {
            // Interrupted while waiting (cancel(true) or shutdownNow) throws before a permit is held.
            this.acquire();
            try {
                // A search whose result already timed out or was cancelled is not run.
                if (!result.isDone()) {
                    action.run();
                }
            } finally {
                this.release();
            }
            return null;
        }) {
            // FutureTask calls done once, whether the task ran, failed or was cancelled before or
            // while running, so the admitted slot goes back exactly once.
            @Override
            protected void done() {
                LocateTaskLimiter.this.lock.lock();
                try {
                    LocateTaskLimiter.this.admitted--;
                } finally {
                    LocateTaskLimiter.this.lock.unlock();
                }
                if (!result.isDone()) {
                    result.completeExceptionally(new CancellationException("Locate search cancelled"));
                }
            }
        };
    }

    private void acquire() throws InterruptedException {
        this.lock.lockInterruptibly();
        try {
            while (this.running >= this.maxConcurrent) {
                this.permitFreed.await();
            }
            this.running++;
        } finally {
            this.lock.unlock();
        }
    }

    private void release() {
        this.lock.lock();
        try {
            this.running--;
            this.permitFreed.signalAll();
        } finally {
            this.lock.unlock();
        }
    }
}

/* Stand-in for Minecraft's simple resource reload (class_4014): only the members this mod calls, plain behaviour. */
package net.minecraft;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class class_4014 {
    private final CompletableFuture<?> done;

    private class_4014(CompletableFuture<?> done) {
        this.done = done;
    }

    /** create: runs every reloader; each one's prepared stage waits for the initial stage. */
    public static class_4014 method_18369(class_3300 manager, List<class_3302> reloaders, Executor prepareExecutor,
            Executor applyExecutor, CompletableFuture<class_3902> initialStage) {
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T preparedObject) {
                return initialStage.thenApply(unit -> preparedObject);
            }
        };
        CompletableFuture<?>[] futures = reloaders.stream()
                .map(reloader -> reloader.method_25931(synchronizer, manager, null, null, prepareExecutor, applyExecutor))
                .toArray(CompletableFuture[]::new);
        return new class_4014(CompletableFuture.allOf(futures));
    }

    /** whenComplete */
    public CompletableFuture<?> method_18364() {
        return this.done;
    }
}

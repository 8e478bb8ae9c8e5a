/* Stand-in for Fabric Transfer API's transaction implementation: one stack of open transactions per thread. */
package net.fabricmc.fabric.impl.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public final class TransactionImpl implements Transaction {
    private static final ThreadLocal<List<TransactionImpl>> OPEN = ThreadLocal.withInitial(ArrayList::new);
    private static final AtomicLong OUTER_COMMITS = new AtomicLong();

    private final List<TransactionImpl> stack;
    private final int depth;
    private final List<CloseCallback> closeCallbacks = new ArrayList<>();
    private final List<OuterCloseCallback> outerCloseCallbacks = new ArrayList<>();
    private boolean open = true;

    private TransactionImpl(List<TransactionImpl> stack) {
        this.stack = stack;
        this.depth = stack.size();
        stack.add(this);
    }

    public static Transaction openOuter() {
        List<TransactionImpl> stack = OPEN.get();
        if (!stack.isEmpty()) {
            throw new IllegalStateException("A transaction is already open on this thread");
        }
        return new TransactionImpl(stack);
    }

    public static TransactionContext current() {
        List<TransactionImpl> stack = OPEN.get();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Counts the committed outer transactions: a default storage version. */
    public static long outerCommits() {
        return OUTER_COMMITS.get();
    }

    @Override
    public Transaction openNested() {
        requireInnermost();
        return new TransactionImpl(this.stack);
    }

    @Override
    public int nestingDepth() {
        return this.depth;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        if (nestingDepth < 0 || nestingDepth >= this.stack.size()) {
            throw new IndexOutOfBoundsException("No open transaction at depth " + nestingDepth);
        }
        return this.stack.get(nestingDepth);
    }

    @Override
    public void addCloseCallback(CloseCallback closeCallback) {
        if (!this.open) {
            throw new IllegalStateException("Transaction is closed");
        }
        this.closeCallbacks.add(closeCallback);
    }

    @Override
    public void addOuterCloseCallback(OuterCloseCallback outerCloseCallback) {
        this.stack.get(0).outerCloseCallbacks.add(outerCloseCallback);
    }

    @Override
    public void abort() {
        close(Result.ABORTED);
    }

    @Override
    public void commit() {
        close(Result.COMMITTED);
    }

    @Override
    public void close() {
        if (this.open) {
            abort();
        }
    }

    private void close(Result result) {
        requireInnermost();
        this.open = false;
        // Unlike Fabric API, which runs every callback and removes the transaction before
        // rethrowing a callback's exception, an exception here stops the loop and leaves the
        // transaction on the thread's stack.
        for (int i = this.closeCallbacks.size() - 1; i >= 0; i--) {
            this.closeCallbacks.get(i).onClose(this, result);
        }
        this.stack.remove(this.depth);
        if (this.depth == 0) {
            if (result.wasCommitted()) {
                OUTER_COMMITS.incrementAndGet();
            }
            for (int i = 0; i < this.outerCloseCallbacks.size(); i++) {
                this.outerCloseCallbacks.get(i).afterOuterClose(result);
            }
        }
    }

    /**
     * Unlike Fabric API, which throws when a transaction is used from a thread other than its own,
     * this checks only that it is open and innermost.
     */
    private void requireInnermost() {
        if (!this.open || this.stack.get(this.stack.size() - 1) != this) {
            throw new IllegalStateException("Transaction is not the innermost open transaction");
        }
    }
}

/* Stand-in for Fabric Transfer API's transaction context: an open transaction as seen by the code that joins it. */
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** Opens a transaction nested in this one, which must be the innermost open transaction of the thread. */
    Transaction openNested();

    /** 0 for the outer transaction, 1 for the one nested in it, and so on. */
    int nestingDepth();

    /** The open transaction of the given depth on this thread. */
    Transaction getOpenTransaction(int nestingDepth);

    /** Called when this transaction closes, the callbacks in reverse order of their registration. */
    void addCloseCallback(CloseCallback closeCallback);

    /** Called after the outer transaction closed, in order of registration. */
    void addOuterCloseCallback(OuterCloseCallback outerCloseCallback);

    @FunctionalInterface
    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    @FunctionalInterface
    interface OuterCloseCallback {
        void afterOuterClose(Result result);
    }

    enum Result {
        ABORTED,
        COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }

        public boolean wasCommitted() {
            return this == COMMITTED;
        }
    }
}

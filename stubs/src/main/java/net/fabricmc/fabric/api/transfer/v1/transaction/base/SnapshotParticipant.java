/* Stand-in for Fabric Transfer API's snapshot participant: one snapshot per transaction level, read back on abort. */
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> implements TransactionContext.CloseCallback {
    /** Indexed by nesting depth; null where that level holds no snapshot (snapshots are never null). */
    private final List<T> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    /** Called once the outer transaction committed a change of this participant. */
    protected void onFinalCommit() {
    }

    /** Call before changing state: takes a snapshot unless this transaction level holds one. */
    public void updateSnapshots(TransactionContext transaction) {
        int depth = transaction.nestingDepth();
        while (this.snapshots.size() <= depth) {
            this.snapshots.add(null);
        }
        if (this.snapshots.get(depth) == null) {
            this.snapshots.set(depth, createSnapshot());
            transaction.addCloseCallback(this);
        }
    }

    @Override
    public void onClose(TransactionContext transaction, TransactionContext.Result result) {
        int depth = transaction.nestingDepth();
        T snapshot = this.snapshots.set(depth, null);
        if (result.wasAborted()) {
            readSnapshot(snapshot);
        } else if (depth > 0) {
            // A committed nested level hands its snapshot to its parent unless the parent has an older one.
            if (this.snapshots.get(depth - 1) == null) {
                this.snapshots.set(depth - 1, snapshot);
                transaction.getOpenTransaction(depth - 1).addCloseCallback(this);
            }
        } else {
            transaction.addOuterCloseCallback(outer -> onFinalCommit());
        }
    }
}

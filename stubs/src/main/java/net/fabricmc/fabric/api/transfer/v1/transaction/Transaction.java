/* Stand-in for Fabric Transfer API's transaction: opened outer or nested, closed by commit or abort (close aborts). */
package net.fabricmc.fabric.api.transfer.v1.transaction;

import net.fabricmc.fabric.impl.transfer.transaction.TransactionImpl;

import org.jetbrains.annotations.Nullable;

public interface Transaction extends AutoCloseable, TransactionContext {
    /** Throws when a transaction is already open on this thread. */
    static Transaction openOuter() {
        return TransactionImpl.openOuter();
    }

    /** Nested in the given transaction, or outer when none is given. */
    static Transaction openNested(@Nullable TransactionContext maybeParent) {
        return maybeParent == null ? openOuter() : maybeParent.openNested();
    }

    static boolean isOpen() {
        return getCurrentUnsafe() != null;
    }

    /** The innermost open transaction of this thread, or null. */
    static @Nullable TransactionContext getCurrentUnsafe() {
        return TransactionImpl.current();
    }

    void abort();

    void commit();

    /** Aborts the transaction unless it was committed or aborted already. */
    @Override
    void close();
}

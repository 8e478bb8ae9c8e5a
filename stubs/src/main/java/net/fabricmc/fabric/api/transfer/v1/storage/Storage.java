/* Stand-in for Fabric Transfer API's storage: resources moved in and out inside a transaction, read through its views. */
package net.fabricmc.fabric.api.transfer.v1.storage;

import java.util.Iterator;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.impl.transfer.transaction.TransactionImpl;

public interface Storage<T> extends Iterable<StorageView<T>> {
    /** Returns how much was inserted, at most maxAmount. */
    long insert(T resource, long maxAmount, TransactionContext transaction);

    /** Returns how much was extracted, at most maxAmount. */
    long extract(T resource, long maxAmount, TransactionContext transaction);

    @Override
    Iterator<StorageView<T>> iterator();

    /** Changes whenever the contents may have changed; by default with every committed outer transaction. */
    default long getVersion() {
        return TransactionImpl.outerCommits();
    }
}

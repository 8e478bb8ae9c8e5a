/* Stand-in for Fabric Transfer API's context made by ContainerItemContext.withInitial: one variant and amount, swapped by exchange and put back when the transaction aborts. */
package net.fabricmc.fabric.impl.transfer.context;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

public final class InitialContentsContainerItemContext extends SnapshotParticipant<ItemVariant> implements ContainerItemContext {
    private ItemVariant variant;
    private final long amount;

    public InitialContentsContainerItemContext(ItemVariant variant, long amount) {
        this.variant = variant;
        this.amount = amount;
    }

    @Override
    public ItemVariant getItemVariant() {
        return this.variant;
    }

    @Override
    public long getAmount() {
        return this.amount;
    }

    /** The slot holds one variant, so only the whole amount can be swapped; a part swaps nothing. */
    @Override
    public long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(newVariant, maxAmount);
        if (this.variant.isBlank() || maxAmount < this.amount) {
            return 0L;
        }
        updateSnapshots(transaction);
        this.variant = newVariant;
        return this.amount;
    }

    @Override
    protected ItemVariant createSnapshot() {
        return this.variant;
    }

    @Override
    protected void readSnapshot(ItemVariant snapshot) {
        this.variant = snapshot;
    }
}

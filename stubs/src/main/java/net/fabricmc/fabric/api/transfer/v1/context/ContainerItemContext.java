/* Stand-in for Fabric Transfer API's container item context: the item variant and amount that a slot holds, changed inside a transaction. */
package net.fabricmc.fabric.api.transfer.v1.context;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.impl.transfer.context.InitialContentsContainerItemContext;
import net.minecraft.class_1799;

public interface ContainerItemContext {
    /** A context of its own that holds a copy of the stack. */
    static ContainerItemContext withInitial(class_1799 initialContent) {
        return new InitialContentsContainerItemContext(ItemVariant.of(initialContent), initialContent.method_7947());
    }

    ItemVariant getItemVariant();

    long getAmount();

    /** Swaps up to maxAmount of the held item for newVariant; returns how many were swapped. */
    long exchange(ItemVariant newVariant, long maxAmount, TransactionContext transaction);
}

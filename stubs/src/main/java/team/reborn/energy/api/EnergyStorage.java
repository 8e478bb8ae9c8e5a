/* Stand-in for Team Reborn Energy's energy storage: a long amount moved inside Fabric transactions, with its block and item lookups. */
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("team_reborn_energy", "sided_energy"), EnergyStorage.class, class_2350.class);
    ItemApiLookup<EnergyStorage, ContainerItemContext> ITEM =
            ItemApiLookup.get(class_2960.method_60655("team_reborn_energy", "energy"), EnergyStorage.class, ContainerItemContext.class);

    default boolean supportsInsertion() {
        return true;
    }

    /** Returns how much was inserted, at most maxAmount. */
    long insert(long maxAmount, TransactionContext transaction);

    default boolean supportsExtraction() {
        return true;
    }

    /** Returns how much was extracted, at most maxAmount. */
    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();

    long getCapacity();
}

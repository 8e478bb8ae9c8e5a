/* Stand-in for Fabric Transfer API's item storage lookups: per block side and per item. */
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class ItemStorage {
    /**
     * Unlike Fabric API, no fallback wraps container block entities here, so SIDED finds only
     * providers registered for the block.
     */
    public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("fabric", "sided_item_storage"), storageClass(), class_2350.class);
    public static final ItemApiLookup<Storage<ItemVariant>, ContainerItemContext> ITEM =
            ItemApiLookup.get(class_2960.method_60655("fabric", "item_storage"), storageClass(), ContainerItemContext.class);

    private ItemStorage() {
    }

    @SuppressWarnings("unchecked")
    private static Class<Storage<ItemVariant>> storageClass() {
        return (Class<Storage<ItemVariant>>) (Class<?>) Storage.class;
    }
}

/* Stand-in for Fabric Transfer API's fluid storage lookups: per block side and per item. */
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_2350;
import net.minecraft.class_2960;

public final class FluidStorage {
    public static final BlockApiLookup<Storage<FluidVariant>, class_2350> SIDED =
            BlockApiLookup.get(class_2960.method_60655("fabric", "sided_fluid_storage"), storageClass(), class_2350.class);
    /**
     * Unlike Fabric API, this stub registers no item providers, such as for buckets, so ITEM finds
     * only what callers register.
     */
    public static final ItemApiLookup<Storage<FluidVariant>, ContainerItemContext> ITEM =
            ItemApiLookup.get(class_2960.method_60655("fabric", "fluid_storage"), storageClass(), ContainerItemContext.class);

    private FluidStorage() {
    }

    @SuppressWarnings("unchecked")
    private static Class<Storage<FluidVariant>> storageClass() {
        return (Class<Storage<FluidVariant>>) (Class<?>) Storage.class;
    }
}

/*
 * Wraps a Gemini fluid storage so it can be used as a Fabric Storage of FluidVariant.
 * Whole-storage insert and extract walk the tanks in index order and fill or drain each matching
 * tank with false as the last argument. Each tank also gets a view in the nested class that reads
 * the same storage on every call and calls back into this adapter to raise the version. Each
 * transfer registers a snapshot of the storage with the transaction before it touches any tank.
 * The version counter rises only when an amount actually moved.
 */
package dev.ixdelix.gemini.capability.compat.transfer;

import dev.ixdelix.gemini.capability.FluidStorageView;
import dev.ixdelix.gemini.capability.GeminiFluidStack;
import dev.ixdelix.gemini.capability.internal.TransactionSnapshots;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StoragePreconditions;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

/**
 * Compatibility adapter that exposes a Gemini {@link FluidStorageView} through Fabric's transactional fluid
 * API.
 *
 * <p>Transfers mutate the storage directly after registering a transaction snapshot of it.
 */
public final class FabricFluidStorageAdapter implements Storage<FluidVariant> {
    private final FluidStorageView storage;
    /**
     * Runs in the transaction of each change, e.g. to write an item's stack back through Fabric's
     * context for it.
     */
    private final Consumer<TransactionContext> onChange;
    /**
     * One view per tank index, built once in the constructor. Each view holds only its index, so
     * its reads stay current, but the number of views stays at the tank count seen at
     * construction.
     */
    private final List<FluidVariantAccess> tanks;
    /**
     * Counts changes made through this adapter or its tank views. Each new adapter starts at zero.
     */
    private long version;

    /**
     * Creates an adapter.
     *
     * @param storage the Gemini fluid storage to expose
     */
    public FabricFluidStorageAdapter(FluidStorageView storage) {
        this(storage, transaction -> { });
    }

    /**
     * Creates an adapter that runs onChange after each change.
     *
     * @param storage the Gemini fluid storage to expose
     * @param onChange called with the transaction of each change
     */
    FabricFluidStorageAdapter(FluidStorageView storage, Consumer<TransactionContext> onChange) {
        this.storage = Objects.requireNonNull(storage, "storage");
        this.onChange = onChange;
        // The tank count is passed as the initial capacity so the list never has to grow while it
        // is filled.
        this.tanks = new ArrayList<>(storage.tanks());
        for (int tank = 0; tank < storage.tanks(); tank++) {
            tanks.add(new FluidVariantAccess(this, tank));
        }
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        // A zero request returns before the snapshot, so it does no transaction work.
        if (maxAmount == 0L) {
            return 0L;
        }
        TransactionSnapshots.fluidStorage(storage, transaction);
        long inserted = 0L;
        // Tanks fill in index order and the loop stops once maxAmount is reached. For example, two
        // empty 1000-capacity tanks given 1500 end up with 1000 and 500.
        for (int tank = 0; tank < storage.tanks() && inserted < maxAmount; tank++) {
            GeminiFluidStack current = storage.getTank(tank);
            // A tank accepts the fluid only when it is empty or already holds the same fluid and
            // components, so different fluids are never mixed in one tank.
            if (current.isEmpty() || sameVariant(current, resource)) {
                // The clamp keeps free at zero or above even if a tank reports more fluid than its
                // capacity.
                long free = Math.max(0L, storage.capacity(tank) - current.amount());
                long requested = Math.min(maxAmount - inserted, free);
                if (requested > 0L) {
                    GeminiFluidStack offered = stack(resource, requested);
                    // The amount added is what fill reports, not what was requested, so a partial
                    // fill is counted correctly.
                    inserted += storage.fill(tank, offered, requested, false);
                }
            }
        }
        if (inserted > 0L) {
            markChanged(transaction);
        }
        return inserted;
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        StoragePreconditions.notBlankNotNegative(resource, maxAmount);
        if (maxAmount == 0L) {
            return 0L;
        }
        TransactionSnapshots.fluidStorage(storage, transaction);
        long extracted = 0L;
        // Drains in index order. For example, tanks holding 300 and 800 of the requested variant,
        // asked for 500, give 300 and then 200.
        for (int tank = 0; tank < storage.tanks() && extracted < maxAmount; tank++) {
            GeminiFluidStack current = storage.getTank(tank);
            if (!current.isEmpty() && sameVariant(current, resource)) {
                // Never asks a tank for more than it currently holds.
                long requested = Math.min(maxAmount - extracted, current.amount());
                extracted += storage.drain(tank, requested, false).amount();
            }
        }
        if (extracted > 0L) {
            markChanged(transaction);
        }
        return extracted;
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        // Iterates over a fresh copy that cannot be changed, so callers cannot alter the tank
        // list.
        return List.<StorageView<FluidVariant>>copyOf(tanks).iterator();
    }

    @Override
    public long getVersion() {
        return version;
    }

    FluidStorageView storage() {
        return storage;
    }

    /**
     * Called by the tank views so that their extractions also change the adapter's version and
     * run onChange.
     */
    void markChanged(TransactionContext transaction) {
        version++;
        onChange.accept(transaction);
    }

    private static boolean sameVariant(GeminiFluidStack stack, FluidVariant variant) {
        // The fluid is compared by reference identity with the variant's fluid. The components are
        // compared with Objects.equals, so two null component sets count as a match.
        return stack.fluid().comp_349() == variant.getFluid()
                && Objects.equals(stack.components(), variant.getComponents());
    }

    private static GeminiFluidStack stack(FluidVariant variant, long amount) {
        // Builds the offered stack from the variant's registry entry and components, with the
        // given amount.
        return new GeminiFluidStack(variant.getRegistryEntry(), amount, variant.getComponents());
    }

    private static final class FluidVariantAccess implements StorageView<FluidVariant> {
        private final FabricFluidStorageAdapter parent;
        private final int tank;

        private FluidVariantAccess(FabricFluidStorageAdapter parent, int tank) {
            this.parent = parent;
            this.tank = tank;
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            StoragePreconditions.notBlankNotNegative(resource, maxAmount);
            GeminiFluidStack current = parent.storage().getTank(tank);
            // Checking for a match before taking the snapshot means a mismatched or empty tank
            // registers nothing with the transaction.
            if (current.isEmpty() || !sameVariant(current, resource)) {
                return 0L;
            }
            TransactionSnapshots.fluidStorage(parent.storage(), transaction);
            // The request is clamped to the tank's current amount, and the result is the amount of
            // the drained stack.
            long extracted = parent.storage().drain(tank, Math.min(maxAmount, current.amount()), false).amount();
            if (extracted > 0L) {
                parent.markChanged(transaction);
            }
            return extracted;
        }

        @Override
        public boolean isResourceBlank() {
            return getResource().isBlank();
        }

        @Override
        public FluidVariant getResource() {
            GeminiFluidStack stack = parent.storage().getTank(tank);
            // An empty tank is reported as the blank variant. Otherwise the variant is rebuilt
            // from the stack's fluid and its components.
            return stack.isEmpty() ? FluidVariant.blank()
                    : FluidVariant.of(stack.fluid().comp_349(), stack.components());
        }

        @Override
        public long getAmount() {
            return parent.storage().getTank(tank).amount();
        }

        @Override
        public long getCapacity() {
            return parent.storage().capacity(tank);
        }
    }
}

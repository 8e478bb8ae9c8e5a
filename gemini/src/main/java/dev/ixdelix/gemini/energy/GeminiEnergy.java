/*
 * Static entry point for energy lookups and transfers. Each find method wraps its arguments in the
 * matching context (level, block, entity or item) and asks the shared Gemini capability registry
 * for the ENERGY capability, so every lookup goes through the same providers. The push methods add
 * nothing of their own and hand the work to EnergyPushEngine, which does the distribution and
 * builds the EnergyPushResult. The two exchange constants are both 1, so amounts pass between the
 * two energy systems unscaled.
 */
package dev.ixdelix.gemini.energy;

import dev.ixdelix.gemini.capability.BlockCapabilityContext;
import dev.ixdelix.gemini.capability.EnergyStorageView;
import dev.ixdelix.gemini.capability.EntityCapabilityContext;
import dev.ixdelix.gemini.capability.GeminiCapabilities;
import dev.ixdelix.gemini.capability.ItemCapabilityContext;
import dev.ixdelix.gemini.capability.LevelCapabilityContext;
import dev.ixdelix.gemini.energy.internal.EnergyPushEngine;

import java.util.Collection;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

/**
 * Conversion factors and lookup helpers between Gemini Energy and legacy Team Reborn Energy.
 * Gemini Energy uses a one-to-one exchange ratio with Team Reborn Energy.
 */
public final class GeminiEnergy {
    /** Gemini Energy units per legacy Team Reborn unit. */
    public static final long TE_TO_GE = 1L;
    /** Legacy Team Reborn units per Gemini Energy unit. */
    public static final long GE_TO_TE = 1L;

    /**
     * Only static members, so instances are never created.
     */
    private GeminiEnergy() {}

    /**
     * Level-wide lookup, for energy not tied to a position, entity or item.
     */
    public static Optional<EnergyStorageView> find(class_1937 level) {
        return GeminiCapabilities.registry()
                .find(GeminiCapabilities.ENERGY, new LevelCapabilityContext(level));
    }

    /**
     * The nullable block entity and direction go into the context unchanged; the registry's
     * providers decide what a null side means.
     */
    public static Optional<EnergyStorageView> findBlock(
            class_1937 level, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, @Nullable class_2350 direction
    ) {
        return GeminiCapabilities.registry().find(
                GeminiCapabilities.ENERGY,
                new BlockCapabilityContext(level, pos, state, blockEntity, direction)
        );
    }

    public static Optional<EnergyStorageView> findEntity(class_1297 entity, @Nullable class_2350 direction) {
        return GeminiCapabilities.registry().find(
                GeminiCapabilities.ENERGY,
                new EntityCapabilityContext(entity, direction)
        );
    }

    /**
     * The holder may be null, and the context's third argument is always passed as null here.
     */
    public static Optional<EnergyStorageView> findItem(class_1799 stack, @Nullable class_1309 holder) {
        return GeminiCapabilities.registry().find(
                GeminiCapabilities.ENERGY,
                new ItemCapabilityContext(stack, holder, null)
        );
    }
    /**
     * Pushes energy from the source to the given endpoints. Call with {@code simulate=true}
     * to calculate the result without modifying any endpoint.
     */
    public static EnergyPushResult push(
            EnergyStorageView source, Collection<? extends EnergyStorageView> endpoints, long maxAmount, boolean simulate
    ) {
        // Unlike pushFrom, no null checks are made here; argument handling is left to the engine.
        return EnergyPushEngine.push(source, endpoints, maxAmount, simulate);
    }

    /**
     * Pushes energy from the energy capability at the given source position.
     */
    public static EnergyPushResult pushFrom(
            class_1937 level, class_2338 sourcePos, @Nullable class_2350 sourceDirection, long maxAmount, boolean simulate
    ) {
        // Level and position are required, while sourceDirection may be null and is forwarded as
        // is.
        Objects.requireNonNull(level, "level");
        Objects.requireNonNull(sourcePos, "sourcePos");
        return EnergyPushEngine.pushFrom(
                level, sourcePos, sourceDirection, maxAmount, simulate
        );
    }
}

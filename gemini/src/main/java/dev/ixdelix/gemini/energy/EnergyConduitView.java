/*
 * Describes per-side routing for a conduit: whether energy entering on one side may leave through
 * another, with an optional per-route limit that defaults to unbounded.
 */
package dev.ixdelix.gemini.energy;

import net.minecraft.class_2350;

/**
 * Optional data for energy conduits that are not fully connected in every direction.
 *
 * <p>Return {@code true} when a conduit accepts input arriving from {@code fromSide}
 * and can forward it toward {@code toSide}. Return {@link Long#MAX_VALUE} from
 * {@link #throughput(class_2350, class_2350)} for a normal conduit throughput.
 */
public interface EnergyConduitView {
    boolean connects(class_2350 fromSide, class_2350 toSide);

    default long throughput(class_2350 incomingSide, class_2350 outgoingSide) {
        return Long.MAX_VALUE;
    }
}

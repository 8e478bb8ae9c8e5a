/*
 * Moves energy from one storage to receiving endpoints, which are either given directly or found
 * by walking a conduit network. pushFrom resolves the source with findAt, collects endpoints with
 * discoverEndpoints, then calls push. Every transfer is probed with a simulated call before the
 * real one, and simulate mode changes nothing. No state is kept between calls.
 */
package dev.ixdelix.gemini.energy.internal;

import dev.ixdelix.gemini.capability.BlockCapabilityContext;
import dev.ixdelix.gemini.capability.EnergyStorageView;
import dev.ixdelix.gemini.capability.GeminiCapabilities;
import dev.ixdelix.gemini.energy.EnergyConduitView;
import dev.ixdelix.gemini.energy.EnergyPushResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

public final class EnergyPushEngine {
    /**
     * The walk stops once this many positions are visited; the check runs before each node is
     * taken, so one expansion may add up to six more.
     */
    private static final int MAX_NETWORK_BLOCKS = 2048;
    /**
     * Nodes at this depth or deeper are not expanded; the source is depth 0.
     */
    private static final int MAX_NETWORK_DEPTH = 128;

    private EnergyPushEngine() {
    }

    /**
     * Endpoints are served in iteration order, not evenly, so early ones can take everything.
     * Throws on null arguments or a negative maxAmount.
     */
    public static EnergyPushResult push(
            EnergyStorageView source,
            Collection<? extends EnergyStorageView> endpoints,
            long maxAmount,
            boolean simulate
    ) {
        Objects.requireNonNull(source, "source");
        Objects.requireNonNull(endpoints, "endpoints");
        if (maxAmount < 0L) {
            throw new IllegalArgumentException("maxAmount cannot be negative");
        }
        // This return counts the raw collection size, with nulls and duplicates included.
        if (maxAmount == 0L || !source.canExtract()) {
            return new EnergyPushResult(0L, 0L, 0L, 0L, endpoints.size());
        }

        // Drops nulls, the source, duplicates and non-receivers while keeping the caller's order,
        // so each endpoint is offered energy once.
        Set<EnergyStorageView> unique = new LinkedHashSet<>();
        for (EnergyStorageView endpoint : endpoints) {
            if (endpoint != null && endpoint != source && endpoint.canReceive()) {
                unique.add(endpoint);
            }
        }
        if (unique.isEmpty()) {
            return new EnergyPushResult(0L, 0L, 0L, 0L, 0);
        }

        long available = Math.min(maxAmount, source.extract(maxAmount, true));
        if (available == 0L) {
            return new EnergyPushResult(0L, 0L, 0L, 0L, unique.size());
        }

        long delivered = 0L;
        long unreturned = 0L;
        for (EnergyStorageView endpoint : unique) {
            long remaining = available - delivered;
            if (remaining <= 0L) {
                break;
            }

            // The simulated probe limits the real extract to what this endpoint says it can hold.
            long simulated = endpoint.receive(remaining, true);
            if (simulated <= 0L) {
                continue;
            }
            if (simulate) {
                delivered += simulated;
                continue;
            }

            // The real extract may yield less than the probe, and only that amount is offered.
            long extracted = source.extract(simulated, false);
            if (extracted <= 0L) {
                continue;
            }

            long accepted = endpoint.receive(extracted, false);
            // Return whatever the endpoint refused back to the source, counting what it won't take.
            if (accepted < extracted) {
                unreturned += extracted - accepted - source.receive(extracted - accepted, false);
            }
            delivered += accepted;
        }

        // Example: with available 100, A accepts 60 and B accepts the remaining 40, so delivered
        // is 100 and rejected is 0; with only A, rejected would be 40. extracted is reported as
        // delivered plus any refused energy the source could not take back.
        long extracted = delivered + unreturned;
        long rejected = Math.max(0L, available - delivered);
        return new EnergyPushResult(available, extracted, delivered, rejected, unique.size());
    }

    /**
     * With no storage at sourcePos, returns an all-zero result with no endpoints.
     */
    public static EnergyPushResult pushFrom(
            class_1937 level,
            class_2338 sourcePos,
            @Nullable class_2350 sourceDirection,
            long maxAmount,
            boolean simulate
    ) {
        Optional<EnergyStorageView> source = findAt(level, sourcePos, sourceDirection);
        if (source.isEmpty()) {
            return new EnergyPushResult(0L, 0L, 0L, 0L, 0);
        }

        List<EnergyStorageView> endpoints = discoverEndpoints(level, sourcePos, source.get());
        return push(source.get(), endpoints, maxAmount, simulate);
    }

    // Breadth-first walk through connected conduits, collecting receiving endpoints.
    private static List<EnergyStorageView> discoverEndpoints(
            class_1937 level,
            class_2338 sourcePos,
            EnergyStorageView source
    ) {
        List<EnergyStorageView> endpoints = new ArrayList<>();
        Set<EnergyStorageView> uniqueEndpoints = new LinkedHashSet<>();
        Set<class_2338> visited = new LinkedHashSet<>();
        ArrayDeque<SearchNode> queue = new ArrayDeque<>();

        // Marking the source visited first keeps conduit loops from querying it again.
        visited.add(sourcePos);
        queue.add(new SearchNode(sourcePos, null, null, 0));

        while (!queue.isEmpty() && visited.size() < MAX_NETWORK_BLOCKS) {
            SearchNode node = queue.removeFirst();
            if (node.depth() >= MAX_NETWORK_DEPTH) {
                continue;
            }

            for (class_2350 outgoingSide : class_2350.values()) {
                // The source node has no conduit, so it tries all six sides; a conduit skips its
                // entry side and follows only the side pairs its connects method accepts.
                if (node.conduit() != null && outgoingSide == node.incomingSide()) {
                    continue;
                }
                if (node.conduit() != null && !node.conduit().connects(node.incomingSide(), outgoingSide)) {
                    continue;
                }

                class_2338 nextPos = node.pos().method_10093(outgoingSide);
                // Positions failing method_8477 are skipped without being marked visited, and
                // positions already visited are skipped.
                if (!level.method_8477(nextPos) || !visited.add(nextPos)) {
                    continue;
                }

                // The neighbour is queried from method_10153 of outgoingSide, which also becomes a
                // found conduit's incomingSide.
                class_2350 capabilitySide = outgoingSide.method_10153();
                Optional<EnergyStorageView> found = findAt(level, nextPos, capabilitySide);
                if (found.isEmpty()) {
                    continue;
                }

                EnergyStorageView view = found.get();
                if (view == source) {
                    continue;
                }
                // Conduits are walked through and never listed as endpoints; any other view ends
                // that branch and is listed once if it can receive.
                if (view instanceof EnergyConduitView conduit) {
                    queue.addLast(new SearchNode(nextPos, capabilitySide, conduit, node.depth() + 1));
                } else if (view.canReceive() && uniqueEndpoints.add(view)) {
                    endpoints.add(view);
                }
            }
        }

        return endpoints;
    }

    private static Optional<EnergyStorageView> findAt(
            class_1937 level,
            class_2338 pos,
            @Nullable class_2350 direction
    ) {
        class_2680 state = level.method_8320(pos);
        class_2586 blockEntity = level.method_8321(pos);
        return GeminiCapabilities.registry().find(
                GeminiCapabilities.ENERGY,
                new BlockCapabilityContext(level, pos, state, blockEntity, direction)
        );
    }

    /**
     * conduit and incomingSide are null only for the source node.
     */
    private record SearchNode(
            class_2338 pos,
            @Nullable class_2350 incomingSide,
            @Nullable EnergyConduitView conduit,
            int depth
    ) {
    }
}

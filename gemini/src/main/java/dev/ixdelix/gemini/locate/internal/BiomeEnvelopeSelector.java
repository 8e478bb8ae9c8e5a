/*
 * Builds one `BiomeEnvelope` per target biome, plus a combined envelope covering all of them, from
 * the multi-noise parameter list. `BiomeFinder` passes the combined envelope to each column's
 * checker.
 */
package dev.ixdelix.gemini.locate.internal;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1959;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

/**
 * Combines every climate box belonging to the requested biome predicate.
 */
public final class BiomeEnvelopeSelector {
    /**
     * Filled per biome, but only `combined` is read back.
     */
    private final Map<class_6880<class_1959>, BiomeEnvelope> envelopes = new HashMap<>();
    private final BiomeEnvelope combined = new BiomeEnvelope();

    /**
     * Creates a predicate envelope.
     *
     * @param biomes exact registered biomes selected by the predicate
     * @param parameters multi-noise parameter list
     */
    public BiomeEnvelopeSelector(final Set<class_6880<class_1959>> biomes, final class_6544.class_6547<class_6880<class_1959>> parameters) {
        // A biome with several parameter points adds each one. If no target biome appears in the
        // list, `combined` stays empty and every match check fails.
        for (final Pair<class_6544.class_4762, class_6880<class_1959>> pair : parameters.method_38128()) {
            final class_6880<class_1959> biome = pair.getSecond();
            if (biomes.contains(biome)) {
                this.envelopes.computeIfAbsent(biome, key -> new BiomeEnvelope()).add(pair.getFirst());
                this.combined.add(pair.getFirst());
            }
        }
    }

    /**
     * Returns a conservative predicate-wide envelope.
     *
     * @return combined envelope
     */
    public BiomeEnvelope combined() {
        return this.combined;
    }
}

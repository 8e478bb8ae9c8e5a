/*
 * Keeps a bounding range on each of five climate axes, widened by every parameter point or
 * envelope that is added. `matches` tests a sampled climate against these ranges as a cheap
 * prefilter. It can accept points the exact biome lookup later rejects, but it never rejects
 * inside a range.
 */
package dev.ixdelix.gemini.locate.internal;

import net.minecraft.class_6544;

/**
 * Conservative five-dimensional biome climate envelope.
 */
final class BiomeEnvelope {
    /**
     * The sentinels make the first `add` set each minimum and maximum directly.
     */
    private long temperatureMin = Long.MAX_VALUE;
    private long temperatureMax = Long.MIN_VALUE;
    private long humidityMin = Long.MAX_VALUE;
    private long humidityMax = Long.MIN_VALUE;
    private long continentalnessMin = Long.MAX_VALUE;
    private long continentalnessMax = Long.MIN_VALUE;
    private long erosionMin = Long.MAX_VALUE;
    private long erosionMax = Long.MIN_VALUE;
    private long weirdnessMin = Long.MAX_VALUE;
    private long weirdnessMax = Long.MIN_VALUE;
    /**
     * Stays true until real data is added, so the sentinel bounds are never compared.
     */
    private boolean empty = true;

    void add(final class_6544.class_4762 point) {
        // Each axis takes the lowest lower bound (`comp_103`) and highest upper bound (`comp_104`)
        // seen so far.
        this.temperatureMin = Math.min(this.temperatureMin, point.comp_105().comp_103());
        this.temperatureMax = Math.max(this.temperatureMax, point.comp_105().comp_104());
        this.humidityMin = Math.min(this.humidityMin, point.comp_106().comp_103());
        this.humidityMax = Math.max(this.humidityMax, point.comp_106().comp_104());
        this.continentalnessMin = Math.min(this.continentalnessMin, point.comp_107().comp_103());
        this.continentalnessMax = Math.max(this.continentalnessMax, point.comp_107().comp_104());
        this.erosionMin = Math.min(this.erosionMin, point.comp_108().comp_103());
        this.erosionMax = Math.max(this.erosionMax, point.comp_108().comp_104());
        this.weirdnessMin = Math.min(this.weirdnessMin, point.comp_110().comp_103());
        this.weirdnessMax = Math.max(this.weirdnessMax, point.comp_110().comp_104());
        this.empty = false;
    }

    void add(final BiomeEnvelope other) {
        // Skipping an empty envelope keeps its sentinels out and stops its empty state from
        // clearing this envelope's flag.
        if (other.empty) {
            return;
        }
        this.temperatureMin = Math.min(this.temperatureMin, other.temperatureMin);
        this.temperatureMax = Math.max(this.temperatureMax, other.temperatureMax);
        this.humidityMin = Math.min(this.humidityMin, other.humidityMin);
        this.humidityMax = Math.max(this.humidityMax, other.humidityMax);
        this.continentalnessMin = Math.min(this.continentalnessMin, other.continentalnessMin);
        this.continentalnessMax = Math.max(this.continentalnessMax, other.continentalnessMax);
        this.erosionMin = Math.min(this.erosionMin, other.erosionMin);
        this.erosionMax = Math.max(this.erosionMax, other.erosionMax);
        this.weirdnessMin = Math.min(this.weirdnessMin, other.weirdnessMin);
        this.weirdnessMax = Math.max(this.weirdnessMax, other.weirdnessMax);
        this.empty = false;
    }

    boolean empty() {
        return this.empty;
    }

    boolean matches(final long temperature, final long humidity, final long continentalness, final long erosion, final long weirdness) {
        // The empty check comes first, which also keeps `within` from adding to `Long.MAX_VALUE`
        // and overflowing.
        return !this.empty
                && within(this.temperatureMin, this.temperatureMax, temperature)
                && within(this.humidityMin, this.humidityMax, humidity)
                && within(this.continentalnessMin, this.continentalnessMax, continentalness)
                && within(this.erosionMin, this.erosionMax, erosion)
                && within(this.weirdnessMin, this.weirdnessMax, weirdness);
    }

    /**
     * A range spanning at least 20000 accepts any value: min -10000 and max 10000 passes
     * everything, while min 0 and max 5000 accepts only 0 through 5000.
     */
    private static boolean within(final long min, final long max, final long value) {
        // Wide intervals are accepted outright; the exact biome lookup makes the final decision.
        return min + 20_000L <= max || value >= min && value <= max;
    }
}

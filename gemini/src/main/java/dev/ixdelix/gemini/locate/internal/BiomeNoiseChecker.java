/*
 * Samples five noise-router values at one column's block position and tests them against a
 * `BiomeEnvelope` before the exact biome lookup. `target` produces the full noise point for the
 * exact lookup at the same column.
 */
package dev.ixdelix.gemini.locate.internal;

import net.minecraft.class_2338;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6910;

/**
 * One-column version of vanilla's biome locate prefilter.
 */
final class BiomeNoiseChecker {
    private final BiomeEnvelope envelope;
    private final int x;
    private final int z;

    BiomeNoiseChecker(final BiomeEnvelope envelope, final class_2338 pos) {
        this.envelope = envelope;
        this.x = pos.method_10263();
        this.z = pos.method_10260();
    }

    boolean matches(final class_6544.class_6552 sampler, final int y) {
        // An empty envelope can match nothing, so no noise is sampled.
        if (this.envelope.empty()) {
            return false;
        }
        // The context uses raw block coordinates. Each sampled double is narrowed to float and
        // quantized to the long scale the envelope bounds use.
        final class_6910.class_6914 context = new class_6910.class_6914(this.x, y, this.z);
        return this.envelope.matches(
                class_6544.method_38665((float) sampler.comp_364().method_40464(context)),
                class_6544.method_38665((float) sampler.comp_365().method_40464(context)),
                class_6544.method_38665((float) sampler.comp_366().method_40464(context)),
                class_6544.method_38665((float) sampler.comp_367().method_40464(context)),
                class_6544.method_38665((float) sampler.comp_369().method_40464(context)));
    }

    class_6544.class_6553 target(final class_6544.class_6552 sampler, final int y) {
        // Unlike `matches`, all three coordinates pass through `class_5742.method_33100` before
        // sampling.
        return sampler.method_40444(class_5742.method_33100(this.x), class_5742.method_33100(y), class_5742.method_33100(this.z));
    }
}

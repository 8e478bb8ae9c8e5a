/* Stand-in for Minecraft's multi-noise utilities (class_6544): quantized climate values, parameter ranges and
   points, the parameter list, the sampler of six climate density functions and its sampled point. */
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;

public final class class_6544 {
    private class_6544() {
    }

    /** toLong: climate values are kept as longs, scaled by 10000 */
    public static long method_38665(float value) {
        return (long) (value * 10000.0F);
    }

    /** ParameterRange */
    public record class_6546(long comp_103, long comp_104) {
        /** distance of a value to this range, 0 inside it */
        long distance(long value) {
            return value < this.comp_103 ? this.comp_103 - value : Math.max(0, value - this.comp_104);
        }
    }

    /** NoiseHypercube (parameter point) */
    public record class_4762(class_6546 comp_105, class_6546 comp_106, class_6546 comp_107, class_6546 comp_108,
                             class_6546 comp_109, class_6546 comp_110, long comp_111) {
        /** squared distance of a sampled point to this box (plus the offset), 0 inside it */
        long distance(class_6553 point) {
            long t = this.comp_105.distance(point.temperature());
            long h = this.comp_106.distance(point.humidity());
            long c = this.comp_107.distance(point.continentalness());
            long e = this.comp_108.distance(point.erosion());
            long d = this.comp_109.distance(point.depth());
            long w = this.comp_110.distance(point.weirdness());
            return t * t + h * h + c * c + e * e + d * d + w * w + this.comp_111 * this.comp_111;
        }
    }

    /** Entries: the parameter points of a multi-noise source with what each gives */
    public static class class_6547<T> {
        private final List<Pair<class_4762, T>> entries;

        public class_6547(List<Pair<class_4762, T>> entries) {
            this.entries = List.copyOf(entries);
        }

        /** getEntries */
        public List<Pair<class_4762, T>> method_38128() {
            return this.entries;
        }

        /** the value of the point nearest to the sampled one (the first of equals) */
        T nearest(class_6553 point) {
            T best = null;
            long bestDistance = Long.MAX_VALUE;
            for (Pair<class_4762, T> entry : this.entries) {
                long distance = entry.getFirst().distance(point);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = entry.getSecond();
                }
            }
            return best;
        }
    }

    /** MultiNoiseSampler */
    public record class_6552(class_6910 comp_364, class_6910 comp_365, class_6910 comp_366, class_6910 comp_367,
                             class_6910 comp_368, class_6910 comp_369) {
        /** sample, at biome coordinates */
        public class_6553 method_40444(int x, int y, int z) {
            class_6910.class_6914 pos = new class_6910.class_6914(x << 2, y << 2, z << 2);
            return new class_6553(method_38665((float) this.comp_364.method_40464(pos)),
                    method_38665((float) this.comp_365.method_40464(pos)),
                    method_38665((float) this.comp_366.method_40464(pos)),
                    method_38665((float) this.comp_367.method_40464(pos)),
                    method_38665((float) this.comp_368.method_40464(pos)),
                    method_38665((float) this.comp_369.method_40464(pos)));
        }
    }

    /** NoiseValuePoint */
    public record class_6553(long temperature, long humidity, long continentalness, long erosion, long depth,
                             long weirdness) {
    }
}

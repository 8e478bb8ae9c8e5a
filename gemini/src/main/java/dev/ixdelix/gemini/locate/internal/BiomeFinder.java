/*
 * Searches outward in square rings of columns around the origin for the nearest position whose
 * biome satisfies the predicate. The targets are first narrowed to biomes the source can produce,
 * and a combined climate envelope for them is built once. Each column is scanned vertically: the
 * envelope prefilter runs first, then the exact lookup against the target set. The first hit is
 * returned.
 */
package dev.ixdelix.gemini.locate.internal;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.mixin.locate.MultiNoiseBiomeSourceAccessor;

import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_4538;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/**
 * Vanilla-compatible column finder with conservative prefiltering.
 */
public final class BiomeFinder {
    private BiomeFinder() {
    }

    /**
     * Finds the nearest matching biome sample.
     *
     * @param origin result origin
     * @param radius inclusive search radius
     * @param horizontalStep horizontal spacing
     * @param verticalStep vertical spacing
     * @param predicate biome predicate
     * @param sampler noise router sampler
     * @param level level whose height bounds limit the search
     * @param source biome source used by vanilla locate
     * @return nearest matching position and biome
     */
    @Nullable
    public static Pair<class_2338, class_6880<class_1959>> findClosest(final class_2338 origin, final int radius, final int horizontalStep, final int verticalStep, final Predicate<class_6880<class_1959>> predicate, final class_6544.class_6552 sampler, final class_4538 level, final class_4766 source) {
        // If the source can produce no biome matching the predicate, the search returns null
        // without sampling any noise.
        final Set<class_6880<class_1959>> targets = source.method_28443().stream().filter(predicate).collect(Collectors.toUnmodifiableSet());
        if (targets.isEmpty()) {
            return null;
        }

        final class_6544.class_6547<class_6880<class_1959>> parameters = MultiNoiseAccess.invokeParameters(source);
        final BiomeEnvelopeSelector selector = new BiomeEnvelopeSelector(targets, parameters);
        // For example, radius 6400 with step 32 gives 200 rings, and ring 200 sits 200 * 32 =
        // 6400 blocks out on each axis.
        final int radiusSteps = Math.floorDiv(radius, horizontalStep);
        for (int ring = 0; ring <= radiusSteps; ++ring) {
            for (int dx = -ring; dx <= ring; ++dx) {
                for (int dz = -ring; dz <= ring; ++dz) {
                    // Only the square's perimeter is visited. Ring 0 is the origin column alone,
                    // and ring 1 is its eight neighbours one step away.
                    if (ring <= 0 || Math.abs(dx) == ring || Math.abs(dz) == ring) {
                        final int x = origin.method_10263() + dx * horizontalStep;
                        final int z = origin.method_10260() + dz * horizontalStep;
                        // Y is 0 here because the checker keeps only x and z; each column's height
                        // is chosen in `checkColumn`.
                        final class_2338 column = new class_2338(x, 0, z);
                        final BiomeNoiseChecker checker = new BiomeNoiseChecker(selector.combined(), column);
                        final Pair<class_2338, class_6880<class_1959>> result = checkColumn(level, source,
                                sampler, checker, x, z, origin.method_10264(), verticalStep, targets);
                        // Rings go outward, so a hit in an inner ring wins. Within one ring, the
                        // order is by dx then dz, not by exact distance.
                        if (result != null) {
                            return result;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    private static Pair<class_2338, class_6880<class_1959>> checkColumn(final class_4538 level,
                                                                        final class_4766 source,
                                                                        final class_6544.class_6552 sampler,
                                                                        final BiomeNoiseChecker checker,
                                                                        final int x,
                                                                        final int z,
                                                                        final int originY,
                                                                        final int step,
                                                                        final Set<class_6880<class_1959>> targets) {
        // The height bounds of the level are pulled in by one block at each end.
        final int minY = level.method_31607() + 1;
        final int maxY = level.method_31600() - 1;
        // The caller's Y is clamped into range. For example, an origin at Y 400 in a level with
        // maxY 319 starts at 319.
        final int start = Math.max(minY, Math.min(maxY, originY));
        // Scans downward first, from one step below start, then upward from start itself, so start
        // is sampled exactly once.
        for (int direction = -1; direction <= 1; direction += 2) {
            final int first = direction < 0 ? start - step : start;
            for (int y = first; y >= minY && y <= maxY; y += direction * step) {
                // The envelope check only filters; the exact biome at the quantized sample point
                // must still be in `targets`.
                if (checker.matches(sampler, y)) {
                    final class_6880<class_1959> biome = source.method_38167(checker.target(sampler, y));
                    if (targets.contains(biome)) {
                        return Pair.of(new class_2338(x, y, z), biome);
                    }
                }
            }
            if (direction == 1 && start == 0) {
                break;
            }
        }
        return null;
    }

    private static final class MultiNoiseAccess {
        private static class_6544.class_6547<class_6880<class_1959>> invokeParameters(final class_4766 source) {
            // Vanilla does not expose the parameter list publicly, so the Gemini mixin does it explicitly.
            return ((MultiNoiseBiomeSourceAccessor) source).gemini$parameters();
        }
    }
}

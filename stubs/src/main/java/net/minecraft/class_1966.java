/* Stand-in for Minecraft's biome source (class_1966). Its answers come from stored data: a biome per square
   region of 256 blocks (none where nothing was set); the multi-noise source (class_4766) samples noise instead.
   locateBiome walks square rings of columns outward from the origin, nearest ring first. */
package net.minecraft;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class class_1966 {
    private final Map<Long, class_6880<class_1959>> regions = new ConcurrentHashMap<>();

    public class_1966() {
    }

    /** Stand-in data: the biome of the 256-block square region that holds block x, z. */
    public void setRegionBiome(int blockX, int blockZ, class_6880<class_1959> biome) {
        this.regions.put(region(blockX, blockZ), biome);
    }

    private static long region(int blockX, int blockZ) {
        return (long) (blockX >> 8) << 32 | (blockZ >> 8) & 0xFFFFFFFFL;
    }

    /** getBiomes */
    public Set<class_6880<class_1959>> method_28443() {
        return new LinkedHashSet<>(this.regions.values());
    }

    /** getBiome, at biome coordinates; null where no region was set */
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        return this.regions.get(region(x << 2, z << 2));
    }

    /** locateBiome: radius and steps in blocks; each column is sampled from the origin's height by vertical steps */
    public Pair<class_2338, class_6880<class_1959>> method_42310(class_2338 origin, int radius, int horizontalStep, int verticalStep,
            Predicate<class_6880<class_1959>> predicate, class_6544.class_6552 sampler, class_4538 level) {
        int rings = Math.floorDiv(radius, horizontalStep);
        for (int ring = 0; ring <= rings; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.abs(dx) != ring && Math.abs(dz) != ring) {
                        continue;
                    }
                    int x = origin.method_10263() + dx * horizontalStep;
                    int z = origin.method_10260() + dz * horizontalStep;
                    for (int y = Math.max(level.method_31607(), Math.min(level.method_31600() - 1, origin.method_10264()));
                            y < level.method_31600(); y += verticalStep) {
                        class_6880<class_1959> biome = this.method_38109(class_5742.method_33100(x), class_5742.method_33100(y), class_5742.method_33100(z), sampler);
                        if (biome != null && predicate.test(biome)) {
                            return Pair.of(new class_2338(x, y, z), biome);
                        }
                    }
                }
            }
        }
        return null;
    }
}

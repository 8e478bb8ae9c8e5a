/* Stand-in for Minecraft's chunk generator (class_2794): it generates nothing; its biome source answers biome
   questions, and locateStructure finds the nearest start set in the level's chunks, ring by ring of chunks out to
   the radius. */
package net.minecraft;

import com.mojang.datafixers.util.Pair;

public class class_2794 {
    private final class_1966 biomeSource;

    public class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    /** getBiomeSource */
    public class_1966 method_12098() {
        return this.biomeSource;
    }

    /** locateStructure: with skipReferenced a start must still take a reference, and is claimed */
    public Pair<class_2338, class_6880<class_3195>> method_12103(class_3218 level, class_6885<class_3195> structures, class_2338 center, int radius, boolean skipReferenced) {
        int centerX = center.method_10263() >> 4;
        int centerZ = center.method_10260() >> 4;
        for (int ring = 0; ring <= radius; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.abs(dx) != ring && Math.abs(dz) != ring) {
                        continue;
                    }
                    class_2791 chunk = level.getChunkIfSet(centerX + dx, centerZ + dz);
                    if (chunk == null) {
                        continue;
                    }
                    for (class_6880<class_3195> structure : structures) {
                        class_3449 start = chunk.method_12181(structure.comp_349());
                        if (start == null || !start.method_16657()) {
                            continue;
                        }
                        if (skipReferenced) {
                            synchronized (start) {
                                if (!start.method_14979()) {
                                    continue;
                                }
                                level.method_27056().method_39784(start);
                            }
                        }
                        return Pair.of(new class_2338(chunk.method_12004().field_9181 << 4, 0, chunk.method_12004().field_9180 << 4), structure);
                    }
                }
            }
        }
        return null;
    }
}

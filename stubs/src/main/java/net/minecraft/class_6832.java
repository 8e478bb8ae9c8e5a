/* Stand-in for Minecraft's structure check (class_6832): what it knows of each chunk's starts without loading the
   chunk, as structure -> reference count per chunk; a chunk it knows nothing of needs loading. */
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMaps;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.Map;

public class class_6832 {
    /** noiseConfig */
    private final class_7138 field_37750;
    /** biomeSource */
    private final class_1966 field_36234;
    /** seed */
    private final long field_36235;
    /** cachedStructuresByChunkPos */
    private final Long2ObjectMap<Object2IntMap<class_3195>> field_36237 = Long2ObjectMaps.synchronize(new Long2ObjectOpenHashMap<>());

    public class_6832(class_7138 noiseConfig, class_1966 biomeSource, long seed) {
        this.field_37750 = noiseConfig;
        this.field_36234 = biomeSource;
        this.field_36235 = seed;
    }

    /** getStructureStartAt */
    public class_6833 method_39831(class_1923 pos, class_3195 structure, class_6874 placement, boolean skipReferenced) {
        Object2IntMap<class_3195> known = this.field_36237.get(pos.method_8324());
        if (known == null) {
            return class_6833.field_36241;
        }
        int references = known.getOrDefault(structure, -1);
        return references == -1 || skipReferenced && references != 0 ? class_6833.field_36240 : class_6833.field_36239;
    }

    /** cache the starts of a loaded chunk */
    public void method_39833(class_1923 pos, Map<class_3195, class_3449> starts) {
        Object2IntMap<class_3195> known = new Object2IntOpenHashMap<>();
        starts.forEach((structure, start) -> {
            if (start.method_16657()) {
                known.put(structure, start.method_23676());
            }
        });
        this.field_36237.put(pos.method_8324(), known);
    }

    /** incrementReference */
    public void method_39830(class_1923 pos, class_3195 structure) {
        Object2IntMap<class_3195> known = this.field_36237.get(pos.method_8324());
        if (known != null) {
            known.put(structure, known.getOrDefault(structure, 0) + 1);
        }
    }
}

/* Stand-in for Minecraft's multi-noise biome source (class_4766): the biome at a position is the one whose
   parameter point lies nearest to the climate the level's sampler gives there. */
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_4766 extends class_1966 {
    private final class_6544.class_6547<class_6880<class_1959>> parameters;

    public class_4766(class_6544.class_6547<class_6880<class_1959>> parameters) {
        this.parameters = parameters;
    }

    /** getBiomeEntries */
    protected class_6544.class_6547<class_6880<class_1959>> method_49506() {
        return this.parameters;
    }

    @Override
    public Set<class_6880<class_1959>> method_28443() {
        Set<class_6880<class_1959>> biomes = new LinkedHashSet<>();
        this.parameters.method_38128().forEach(entry -> biomes.add(entry.getSecond()));
        return biomes;
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler) {
        return this.method_38167(sampler.method_40444(x, y, z));
    }

    /** getBiomeAtPoint */
    public class_6880<class_1959> method_38167(class_6544.class_6553 point) {
        return this.parameters.nearest(point);
    }
}

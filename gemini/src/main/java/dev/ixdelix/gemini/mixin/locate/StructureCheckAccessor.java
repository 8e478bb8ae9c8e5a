/*
 * Accessors into class_6832 fields. ChunkGeneratorLocateMixin reads the biome source and the
 * random state from here.
 */
package dev.ixdelix.gemini.mixin.locate;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.class_1966;
import net.minecraft.class_3195;
import net.minecraft.class_6832;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_6832.class)
public interface StructureCheckAccessor {

    @Accessor("field_37750")
    class_7138 gemini$randomState();

    @Accessor("field_36234")
    class_1966 gemini$biomeSource();

    @Accessor("field_36235")
    long gemini$seed();

    /**
     * Maps long keys to per-structure int values; the accessor returns the field itself.
     */
    @Accessor("field_36237")
    Long2ObjectMap<Object2IntMap<class_3195>> gemini$loadedChunks();
}

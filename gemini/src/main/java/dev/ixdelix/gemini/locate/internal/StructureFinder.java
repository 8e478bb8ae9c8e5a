/*
 * Decides, for one chunk position and one placement, which of several structures is there. It
 * returns the structure's holder with a position, or null. The placement is first checked with
 * method_56575 against the seed read through a mixin accessor. Each structure is then tested with
 * cached per-chunk reference counts when the chunk appears in the accessor's loaded map, or else
 * with a biome-noise prefilter followed by a query to the manager. Loading the chunk to read the
 * start is the last resort, and with skipKnown a reference must also be claimed on that start.
 */
package dev.ixdelix.gemini.locate.internal;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.Gemini;
import dev.ixdelix.gemini.mixin.locate.StructureCheckAccessor;
import dev.ixdelix.gemini.mixin.locate.StructureManagerAccessor;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_3195;
import net.minecraft.class_3449;
import net.minecraft.class_4076;
import net.minecraft.class_4538;
import net.minecraft.class_5138;
import net.minecraft.class_6544;
import net.minecraft.class_6833;
import net.minecraft.class_6862;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

public final class StructureFinder {
    private static final class_6862<class_3195> UNINITIALIZED_SAFE = class_6862.method_40092(
            class_7924.field_41246, Gemini.id("uninitialized_safe"));

    private StructureFinder() {
    }

    @Nullable
    public static Pair<class_2338, class_6880<class_3195>> find(
            Map<class_6880<class_3195>, BiomeEnvelopeSelector> structures,
            class_4538 level,
            class_5138 manager,
            boolean skipKnown,
            class_6872 placement,
            class_1923 chunkPos,
            class_6544.class_6547<class_6880<class_1959>> parameters,
            class_6544.class_6552 sampler) {
        StructureCheckAccessor accessor = (StructureCheckAccessor) ((StructureManagerAccessor) manager).gemini$structureCheck();
        if (!placement.method_56575(
                chunkPos.field_9181, chunkPos.field_9180, accessor.gemini$seed())) {
            return null;
        }
        Object2IntMap<class_3195> loaded = accessor.gemini$loadedChunks().get(chunkPos.method_8324());
        for (Map.Entry<class_6880<class_3195>, BiomeEnvelopeSelector> entry : structures.entrySet()) {
            class_6880<class_3195> holder = entry.getKey();
            class_6833 presence;
            if (loaded != null) {
                // For example, -1 (no entry) gives field_36240; 0 gives field_36239; 3 gives
                // field_36240 with skipKnown and field_36239 without it.
                int references = loaded.getOrDefault(holder.comp_349(), -1);
                presence = references == -1 || skipKnown && references != 0
                        ? class_6833.field_36240
                        : class_6833.field_36239;
            } else {
                // The noise check rejects the structure before method_39783, so the manager is
                // never queried for chunks whose biomes rule it out.
                class_2338 probe = placement.method_41636(chunkPos);
                if (!new BiomeNoiseChecker(entry.getValue().combined(), probe).matches(
                        sampler, probe.method_10264())) {
                    continue;
                }
                presence = manager.method_39783(chunkPos, holder.comp_349(), placement, skipKnown);
            }
            if (presence == class_6833.field_36240) {
                continue;
            }
            // Without skipKnown these two cases return the placement position without loading the
            // chunk.
            if (!skipKnown && presence == class_6833.field_36239) {
                return Pair.of(placement.method_41636(chunkPos), holder);
            }
            // Holders in the UNINITIALIZED_SAFE tag are accepted whatever their presence, unless
            // it was field_36240.
            if (!skipKnown && holder.method_40220(UNINITIALIZED_SAFE)) {
                return Pair.of(placement.method_41636(chunkPos), holder);
            }
            // Otherwise the chunk is loaded at status class_2806.field_16423 so the actual start
            // can be read.
            class_2791 chunk = level.method_22342(chunkPos.field_9181, chunkPos.field_9180, class_2806.field_16423);
            class_3449 start = manager.method_26975(class_4076.method_33705(chunk), holder.comp_349(), chunk);
            // The returned position comes from the start's method_34000 rather than the chunk
            // being probed.
            if (start != null && start.method_16657() && (!skipKnown || addReference(manager, start))) {
                return Pair.of(placement.method_41636(start.method_34000()), holder);
            }
        }
        return null;
    }

    // Claims the start only while it can still take a reference.
    private static boolean addReference(class_5138 manager, class_3449 start) {
        // The test and method_39784 run under the start's monitor, so two threads holding the same
        // start instance cannot both pass method_14979 before either adds.
        synchronized (start) {
            if (!start.method_14979()) {
                return false;
            }
            manager.method_39784(start);
            return true;
        }
    }
}

/*
 * Replaces the search in method_40146 with one that narrows candidate structures by biome before
 * testing placement cells. It runs only when the feature is on, terrablender is absent and the
 * biome source is a class_4766. It builds one BiomeEnvelopeSelector per structure holder from that
 * structure's allowed biomes and the source's parameter space. It then tests only the outer ring
 * of the square of cells at the given radius, asking StructureFinder to check each cell. The first
 * hit becomes the return value and a miss returns null, so in both cases the original method is
 * skipped; each early plain return leaves the original search in charge.
 */
package dev.ixdelix.gemini.mixin.locate;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.integration.GeminiIntegrations;
import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.internal.BiomeEnvelopeSelector;
import dev.ixdelix.gemini.locate.internal.StructureFinder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_4538;
import net.minecraft.class_4766;
import net.minecraft.class_5138;
import net.minecraft.class_6544;
import net.minecraft.class_6872;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2794.class)
public abstract class ChunkGeneratorLocateMixin {

    @Inject(
            method = "method_40146(Ljava/util/Set;Lnet/minecraft/class_4538;Lnet/minecraft/class_5138;IIIZJLnet/minecraft/class_6872;)Lcom/mojang/datafixers/util/Pair;",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void gemini$filterStructureCandidates(
            Set<class_6880<class_3195>> structureSet,
            class_4538 levelReader,
            class_5138 structureManager,
            int centerX,
            int centerZ,
            int radius,
            boolean skipKnownStructures,
            long seed,
            class_6872 structurePlacement,
            CallbackInfoReturnable<Pair<class_2338, class_6880<class_3195>>> callback
    ) {
        if (!GeminiLocate.config().structureBiomeFilter) {
            return;
        }

        // leave the vanilla search in place when terrablender is loaded
        if (GeminiIntegrations.isModLoaded("terrablender")) {
            return;
        }

        // The biome source and random state are not reachable from the manager directly, so they
        // are read from its structure check through two accessors.
        StructureCheckAccessor check = (StructureCheckAccessor) ((StructureManagerAccessor) structureManager).gemini$structureCheck();
        class_1966 biomeSource = check.gemini$biomeSource();
        // Only class_4766 exposes the parameter list needed to build selectors, so any other biome
        // source falls back to the original search.
        if (!(biomeSource instanceof class_4766 multiNoise)) {
            return;
        }

        // build a biome envelope selector per candidate structure from the biomes it may generate in
        class_6544.class_6547<class_6880<class_1959>> paramSpace =
                ((MultiNoiseBiomeSourceAccessor) multiNoise).gemini$parameters();
        // Each selector is built once here and reused for every cell tested below, instead of
        // being rebuilt for each cell.
        Map<class_6880<class_3195>, BiomeEnvelopeSelector> candidates = new HashMap<>();
        for (class_6880<class_3195> entry : structureSet) {
            class_3195 structure = entry.comp_349();
            Set<class_6880<class_1959>> biomes = structure.method_41607().method_40239().collect(Collectors.toUnmodifiableSet());
            candidates.put(entry, new BiomeEnvelopeSelector(biomes, paramSpace));
        }
        // Cell offsets are scaled by this value: with spacing 32, centerX 10 and dx -2, the x
        // passed on is 10 + 32 * -2 = -54.
        int spacing = structurePlacement.method_41632();
        for (int dx = -radius; dx <= radius; ++dx) {
            boolean xEdge = dx == -radius || dx == radius;
            for (int dz = -radius; dz <= radius; ++dz) {
                boolean zEdge = dz == -radius || dz == radius;
                // Only cells on the border of the square are tested, so each call covers one ring.
                // Radius 2 gives the 16 border cells of a 5x5 square. Radius 0 gives just the
                // centre cell, because dx == -radius is already true there.
                if (xEdge || zEdge) {
                    class_1923 candidate = structurePlacement.method_40169(seed, centerX + spacing * dx, centerZ + spacing * dz);
                    Pair<class_2338, class_6880<class_3195>> found = StructureFinder.find(
                            candidates,
                            levelReader, structureManager, skipKnownStructures,
                            structurePlacement, candidate, paramSpace,
                            check.gemini$randomState().method_42371()
                    );
                    // The first non-null result ends the search, so when a ring has several hits,
                    // loop order (dx outer, dz inner) decides which one wins, not distance.
                    if (found != null) {
                        callback.setReturnValue(found);
                        return;
                    }
                }
            }
        }
        // Setting null rather than returning plainly cancels the original method, so a miss on
        // this ring is reported as not found and is not searched a second time by the original.
        callback.setReturnValue(null);
    }
}

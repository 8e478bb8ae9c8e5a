/*
 * Overrides method_42310 for class_4766 sources so the closest-biome search goes through
 * BiomeFinder.findClosest. When the feature is off or terrablender is loaded, the class_1966
 * implementation runs instead through super.
 */
package dev.ixdelix.gemini.mixin.locate;

import com.mojang.datafixers.util.Pair;

import dev.ixdelix.gemini.integration.GeminiIntegrations;
import dev.ixdelix.gemini.locate.GeminiLocate;
import dev.ixdelix.gemini.locate.internal.BiomeFinder;

import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_4538;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_4766.class)
public abstract class MultiNoiseBiomeSourceMixin extends class_1966 {

    @Override
    public @Nullable Pair<class_2338, class_6880<class_1959>> method_42310(
            class_2338 origin,
            int radius,
            int horizontalStep,
            int verticalStep,
            Predicate<class_6880<class_1959>> predicate,
            class_6544.class_6552 noiseSampler,
            class_4538 levelReader
    ) {
        if (!GeminiLocate.config().biomeFilter) {
            return super.method_42310(origin, radius, horizontalStep, verticalStep, predicate, noiseSampler, levelReader);
        }

        // fall back to the vanilla search when terrablender is loaded
        if (GeminiIntegrations.isModLoaded("terrablender")) {
            return super.method_42310(origin, radius, horizontalStep, verticalStep, predicate, noiseSampler, levelReader);
        }

        // The cast goes through Object because the compiler sees this as the mixin class, while at
        // runtime it is the class_4766 instance.
        return BiomeFinder.findClosest(origin, radius, horizontalStep, verticalStep, predicate, noiseSampler, levelReader, (class_4766) (Object) this);
    }
}

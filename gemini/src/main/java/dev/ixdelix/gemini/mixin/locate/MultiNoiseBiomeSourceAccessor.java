/*
 * Exposes the parameter list of a class_4766 by invoking its method_49506;
 * ChunkGeneratorLocateMixin uses it to build biome envelope selectors.
 */
package dev.ixdelix.gemini.mixin.locate;

import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_4766.class)
public interface MultiNoiseBiomeSourceAccessor {

    @Invoker("method_49506")
    class_6544.class_6547<class_6880<class_1959>> gemini$parameters();
}

/*
 * A mixin accessor interface that exposes the private field_36216 of class_5138 instances to
 * callers that cast to it.
 */
package dev.ixdelix.gemini.mixin.locate;

import net.minecraft.class_5138;
import net.minecraft.class_6832;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5138.class)
public interface StructureManagerAccessor {
    @Accessor("field_36216")
    class_6832 gemini$structureCheck();
}

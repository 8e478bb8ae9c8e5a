/*
 * Accessor interface that exposes the class_1314 field field_6566 of class_1379 through
 * gemini$getMob.
 */
package dev.ixdelix.gemini.mixin.event;

import net.minecraft.class_1314;
import net.minecraft.class_1379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1379.class)
interface RandomStrollGoalAccessor {
   @Accessor("field_6566")
   class_1314 gemini$getMob();
}

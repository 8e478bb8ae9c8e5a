/*
 * Exposes the private field_23713 map of class_5132, which maps class_6880<class_1320> keys to
 * class_1324 values, through a generated getter named gemini$getInstances.
 */
package dev.ixdelix.gemini.mixin.event;

import java.util.Map;

import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5132.class)
public interface AttributeSupplierAccessor {
    @Accessor("field_23713")
    Map<class_6880<class_1320>, class_1324> gemini$getInstances();
}

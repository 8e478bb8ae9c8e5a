/*
 * Mixin accessor with getters for three private int fields of class_465, so other code can read
 * the screen's position and image height.
 */
package dev.ixdelix.gemini.mixin.creative;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface ContainerScreenAccessor {
    @Accessor("field_2776")
    int gemini$getLeftPos();
    @Accessor("field_2800")
    int gemini$getTopPos();
    @Accessor("field_2779")
    int gemini$getImageHeight();
}

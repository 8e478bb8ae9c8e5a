/*
 * Mixin accessor that reads two int fields, field_2776 and field_2800, from class_465 container
 * screen instances.
 */
package dev.ixdelix.gemini.mixin.tab;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface AbstractContainerScreenAccessor {
    @Accessor("field_2776")
    int gemini$getGuiLeft();

    @Accessor("field_2800")
    int gemini$getGuiTop();
}

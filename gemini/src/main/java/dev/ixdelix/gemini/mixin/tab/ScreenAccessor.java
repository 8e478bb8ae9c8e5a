/*
 * Mixin invoker exposing class_437's method_37063, so outside code can add a widget that
 * implements class_364, class_4068 and class_6379.
 */
package dev.ixdelix.gemini.mixin.tab;

import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_437.class)
public interface ScreenAccessor {
    @Invoker("method_37063")
    <T extends class_364 & class_4068 & class_6379> T gemini$addRenderableWidget(T widget);
}

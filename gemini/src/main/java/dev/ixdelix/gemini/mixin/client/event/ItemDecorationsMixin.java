/*
 * Draws the item decorations registered through RegisterItemDecorationsEvent after method_51432 on
 * class_332 has drawn a stack's own overlays (count, durability bar, cooldown).
 */
package dev.ixdelix.gemini.mixin.client.event;

import dev.ixdelix.gemini.event.internal.GeminiItemDecorationRuntime;

import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class ItemDecorationsMixin {
    @Inject(method = "method_51432", at = @At("RETURN"))
    private void gemini$drawDecorations(class_327 font, class_1799 stack, int x, int y, String countOverride, CallbackInfo callback) {
        GeminiItemDecorationRuntime.render((class_332) (Object) this, font, stack, x, y);
    }
}
